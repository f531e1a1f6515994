/*
 * Voluntary password-change screen. It shows the shared form with a toolbar that navigates up, and
 * on valid input sends the current and new passwords. On success it closes itself and shows a
 * toast. Unlike the forced variant, it also requires the current-password field to pass
 * validation.
 */
package omsv.luxorservices.appclient.sesion;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.rest.Crm.CambiarPasswordRest;

public class CambiarPasswordActivity extends CambiarPaswordBaseActivity {

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        super.instanciarAsignarIGU(savedInstanceState);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Bolds each TextView that is a direct child of the toolbar, such as its title view.
        int childCount = toolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                setBoldTypeFace(
                        (TextView) child
                );
            }
        }
        // The navigation icon behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void clasesSTCRest() {
        new CambiarPasswordRest(this,
                txtPass.getText().toString().trim(),
                txtNuevaPass.getText().toString().trim()) {
            @Override
            public void onSuccess(ClientInfo clientNonce) {
                finish();
                Toast.makeText(context,"Se ha cambiado la contraseña con exito!",Toast.LENGTH_SHORT).show();
            }
        }.call( "Cambiando contraseña...");
    }

    @Override
    public boolean validarPasswordActual() {
        // Returning true makes accionAceptar validate txtPass along with the new-password fields.
        return true;
    }
}
