/*
 * Collects a new client's first and last names, phone, email and a password typed twice, checks
 * them, and sends them to the registration REST call. The password fields are rechecked on every
 * edit through text watchers, while the full check runs only when the save button is pressed: four
 * required-field checks, both password checks, then the match check. Only when all pass is the
 * request sent, and its success opens the main screen and closes this one.
 */
package omsv.luxorservices.appclient.sesion;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lansadex.materialwidget.FloatingEditText;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.XMLReference;

import luxor.lansadex.library.base.BaseSTActivity;
import luxor.lansadex.library.utils.RunnableView;
import luxor.lansadex.library.utils.ValidationsUtils;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.rest.Crm.RegisterClientRest;
import omsv.luxorservices.appclient.utils.Const;

public class RegisterActivity extends BaseSTActivity {


    @XMLReference(idRes = R.id.appbar)
    private Toolbar toolbar;
    @XMLReference(idRes = R.id.txt_firstname)
    private FloatingEditText txtFirstname;
    @XMLReference(idRes = R.id.txt_lastname)
    private FloatingEditText txtLastname;
    @XMLReference(idRes = R.id.txt_phone)
    private FloatingEditText txtPhone;
    @XMLReference(idRes = R.id.txt_email)
    private FloatingEditText txtEmail;
    @XMLReference(idRes = R.id.txt_nueva_password)
    protected FloatingEditText txtNuevaPass;
    @XMLReference(idRes = R.id.txt_confirmar_pass)
    protected FloatingEditText txtConfirmarNuevaPass;
    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        setToolbar(toolbar);

        //Eventos
        txtNuevaPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarPass(txtNuevaPass);
            }
        });

        // Same per-edit check for the confirmation field; typing here does not compare it with the
        // first password.
        txtConfirmarNuevaPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarPass(txtConfirmarNuevaPass);
            }
        });
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {

    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_register;
    }


    @OnClick(idRes =R.id.btnSave )
    public void accionAceptar(View view) {
        // The four required-field results are stored before the combined condition, so every field
        // is checked on each press instead of stopping at the first failure.
        boolean txtFirstnameVerified = ValidationsUtils.validarCampo(this, txtFirstname, "Nombres");
        boolean txtLastnameVerified = ValidationsUtils.validarCampo(this, txtLastname, "Apellidos");
        boolean txtPhoneVerified = ValidationsUtils.validarCampo(this, txtPhone, "Teléfono");
        boolean txtEmailVerified = ValidationsUtils.validarCampo(this, txtEmail, "Correo electrónico");

        // The password checks sit inside the && chain, so they run only when all four fields
        // passed, and the match check runs last, only when both passwords pass on their own.
        if (txtFirstnameVerified && txtLastnameVerified && txtPhoneVerified && txtEmailVerified &&
            validarPass(txtNuevaPass) && validarPass(txtConfirmarNuevaPass) && validarNuevaConfirmacion()
            ) {
            // Arguments go in the order first name, last name, email, phone, password, which
            // differs from the order of the fields on screen; every value is trimmed first.
            new RegisterClientRest(
                    this,
                    txtFirstname.getText().toString().trim(),
                    txtLastname.getText().toString().trim(),
                    txtEmail.getText().toString().trim(),
                    txtPhone.getText().toString().trim(),
                    txtNuevaPass.getText().toString().trim()
            ) {
                @Override
                public void onSuccess(ClientInfo nClientId) {
                    startActivity(new Intent(context, Const.MainClass));
                    // Finishing removes the registration form from the back stack, so Back from
                    // the main screen does not return to it.
                    finish();
                }
            }.call("Registrando usuario...");

        }
    }

    public boolean  validarPass(FloatingEditText view){

        // Shared by the watchers and accionAceptar, so the same rule and message apply while
        // typing and on save; the result is what validarCampo reports for this field with the
        // value 4 and these two texts.
        return ValidationsUtils.validarCampo(this, view,4, "Contraseña", "La contraseña debe tener mas de 3 caracteres.") ;
    }

    public boolean  validarNuevaConfirmacion(){

        // Both values are trimmed before comparing, so " abcd " and "abcd" count as equal, while
        // "abcd" and "abce" fail.
        String pass1 = txtConfirmarNuevaPass.getText().toString().trim() ;
        String pass2 = txtNuevaPass.getText().toString().trim() ;
        if(!pass1.equals(pass2)){

            txtConfirmarNuevaPass.setValidateResult(false, "La confirmación de contraseña debe coincidir con la contraseña.");
            // On a mismatch the error shows at once and a task runs 2000 ms later to clear it; the
            // method still returns false, so the save stays blocked.
            txtConfirmarNuevaPass.postDelayed(new RunnableView<FloatingEditText>(this, txtConfirmarNuevaPass) {
                @Override
                public void run() {

                    // The reset is skipped if the activity is closing, and it only touches the
                    // field when it is still marked unverified.
                    if (!getActivity().isFinishing()){
                        if(!getView().ismVerified()){
                            getView().setValidateResult(true, "");
                        }
                    }

                }
            }, 2000L);
            return false;
        }else{
            // On a match any earlier error on the confirmation field is cleared.
            txtConfirmarNuevaPass.setValidateResult(true, "");
            return true;
        }
    }
}
