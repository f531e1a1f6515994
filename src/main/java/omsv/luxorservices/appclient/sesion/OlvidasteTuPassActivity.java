/*
 * Forgot-password screen. It fills the email from the launching Intent, validates it on every edit
 * and again on accept, then asks the recovery service for a recovery by email. The service's
 * message is shown in an alert. Accepting the alert returns the email to the caller with RESULT_OK
 * and closes the screen.
 */
package omsv.luxorservices.appclient.sesion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import com.lansadex.materialwidget.FloatingEditText;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.XMLReference;
import com.brirolin.appconfig.base.IDialogoConfirmarSoloAceptar;
import com.brirolin.appconfig.entidades.TipoAlerta;

import luxor.lansadex.library.base.BaseSTActivity;
import luxor.lansadex.library.entities.enums.RecoverPasswordTypeEnum;
import luxor.lansadex.library.utils.ValidationsUtils;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.rest.Security.RecoverPasswordRest;

public class OlvidasteTuPassActivity extends BaseSTActivity {
    /**
     * The same extra key is used for the incoming email and for the one returned to the caller.
     */
    public static final String email = "email";
    @XMLReference(idRes = R.id.txt_usuario)
    private FloatingEditText txtEmail;

    @Override
    protected int getResLayout() {
        return R.layout.activity_olvide_pass;
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        int[] ids = {R.id.tlt_olvidaste_pass};
        setBoldTypeFace(ids);
        txtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                validarEmail();
            }
        });
        // The text is set after the watcher is added, so a prefilled email is validated right
        // away.
        txtEmail.setText(getIntent().getStringExtra(OlvidasteTuPassActivity.email));
    }

    @OnClick(idRes = R.id.btn_aceptar)
    public void accionAceptar(View view) {

        if(validarEmail()){
            new RecoverPasswordRest(this, txtEmail.getText().toString().trim(), RecoverPasswordTypeEnum.Email){
                @Override
                public void onSuccessRecover(String msg) {
                    // The result is set only when the user accepts the alert; otherwise the caller
                    // gets no RESULT_OK.
                    showAlert(new IDialogoConfirmarSoloAceptar() {
                        @Override
                        public void aceptar(Parcelable result) {
                            Intent intent = new Intent();
                            intent.putExtra(OlvidasteTuPassActivity.email,txtEmail.getText().toString().trim());
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }, "Recuperación de contraseña",msg,"Aceptar","Cancelar","",TipoAlerta.MENSAJE );
                }
            }.call( "Solicitando recuperar contraseña...");
        }
    }

    /**
     * Both checks always run. A failed pattern match forces false, takes focus and replaces the
     * error text. For example, "abc" fails both checks, while "abcd" passes the length check but
     * fails the pattern.
     */
    public boolean validarEmail() {
        boolean result =  ValidationsUtils.validarCampo(this, txtEmail, 4, "Correo electrónico","El correo electrónico no debe estar vacio.");
        if (!Patterns.EMAIL_ADDRESS.matcher(txtEmail.getText().toString().trim()).matches()) {
            txtEmail.requestFocus();
            txtEmail.setValidateResult(false,"El correo electrónico es incorrecto.");
            result =  false;
        }
        return result;

    }

    @OnClick(idRes = R.id.btn_cancelar)
    public void accionCancel(View view) {
        // Leaving through Back sets no result, so IniciarSesionActivity keeps its current fields.
        onBackPressed();
    }
}
