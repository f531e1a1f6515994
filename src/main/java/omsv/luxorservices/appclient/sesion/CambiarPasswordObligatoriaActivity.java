/*
 * Forced password-change screen opened after a first login. It hides the toolbar, the cancel
 * button and the current-password field, and takes the old password from the launching Intent. On
 * success it opens the main screen and closes. Back presses are ignored, so the user cannot leave
 * this screen without changing the password.
 */
package omsv.luxorservices.appclient.sesion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.rest.Crm.CambiarPasswordRest;
import omsv.luxorservices.appclient.utils.Const;

public class CambiarPasswordObligatoriaActivity extends CambiarPaswordBaseActivity {

    /**
     * Intent extra key for the current password; IniciarSesionActivity fills it with the password
     * that was just typed.
     */
    public static final String PASSWORD = "KEY_PASSWORD";

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        super.instanciarAsignarIGU(savedInstanceState);
        toolbar.setVisibility(View.GONE);
        findViewById(R.id.btn_cancelar).setVisibility(View.GONE);
        findViewById(R.id.txt_pass).setVisibility(View.GONE);
    }

    @Override
    public void clasesSTCRest() {
        new CambiarPasswordRest(this,
                getIntent().getStringExtra(PASSWORD),
                txtNuevaPass.getText().toString().trim()) {
            @Override
            public void onSuccess(ClientInfo clientNonce) {
                Intent intent = new Intent(context, Const.MainClass);
                // CLEAR_TOP removes any activities above an existing main-screen instance in the
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                Toast.makeText(context,"Se ha cambiado la contraseña con exito!",Toast.LENGTH_SHORT).show();
            }
        }.call( "Cambiando contraseña...");
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean validarPasswordActual() {
        // Returning false skips validation of the current-password field, which is hidden on this
        // screen.
        return false;
    }
}
