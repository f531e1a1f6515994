/*
 * Shared form for changing a password. Its views are bound through @XMLReference, and the
 * logged-in ClientInfo is loaded before the UI is set up so its nickname can fill the email field.
 * Each password field is revalidated on every edit. The accept button runs the whole chain of
 * checks and only then calls the subclass's clasesSTCRest. Through validarPasswordActual, each
 * subclass decides whether the current-password field is part of that chain.
 */
package omsv.luxorservices.appclient.sesion;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lansadex.materialwidget.FloatingEditText;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.XMLReference;

import luxor.lansadex.library.utils.RunnableView;
import luxor.lansadex.library.utils.ValidationsUtils;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.base.SesionActivity;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;

public abstract class CambiarPaswordBaseActivity extends SesionActivity {
    @XMLReference(idRes = R.id.txt_email)
    private FloatingEditText txtEmail;
    @XMLReference(idRes = R.id.txt_pass)
    protected FloatingEditText txtPass;
    @XMLReference(idRes = R.id.txt_nueva_password)
    protected FloatingEditText txtNuevaPass;
    @XMLReference(idRes = R.id.txt_confirmar_pass)
    protected FloatingEditText txtConfirmarNuevaPass;
    @XMLReference(idRes = R.id.lbl_titulo)
    protected TextView lblTitulo;
    @XMLReference(idRes = R.id.btn_cancelar)
    protected View btnCancelar;
    @XMLReference(idRes = R.id.appbar)
    protected Toolbar toolbar;
    protected ClientInfo usuario;

    @Override
    protected int getResLayout() {
        return R.layout.activity_cambiar_password;
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        // Must run before instanciarAsignarIGU, which reads usuario; a null ClientInfo would throw
        // when the email field is filled.
        usuario = UsuarioBL.getClientInfo(this);
    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        int[] ids = {R.id.lbl_titulo};
        setBoldTypeFace(ids);
        txtEmail.setText(usuario.getsNickName());

        // Revalidating after every change shows and clears the error while the user types.
        txtPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                validarPass(txtPass);
            }
        });

        txtNuevaPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                validarPass(txtNuevaPass);
            }
        });

        txtConfirmarNuevaPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                validarPass(txtConfirmarNuevaPass);
            }
        });
    }

    @OnClick(idRes = R.id.btn_cancelar)
    public void accionCancelar(View view) {
        finish();
    }

    public boolean validarPass(FloatingEditText edi_Txt) {
        // All three password fields share this same minimum of 4 and the same message.
        return ValidationsUtils.validarCampo(this, edi_Txt, 4, "Contraseña","La contraseña debe tener mas de 3 caracteres.");
    }

    public boolean validarNuevaConfirmacion(){
        // Both values are trimmed before comparison, so "abcd " and "abcd" count as equal.
        if (!txtConfirmarNuevaPass.getText().toString().trim().equals(txtNuevaPass.getText().toString().trim())) {
            txtConfirmarNuevaPass.setValidateResult(false,"La confirmación de contraseña debe coincidir con la nueva contraseña.");
            // After 2000 ms the error is cleared, unless the activity is finishing or the field
            // already reports itself verified.
            txtConfirmarNuevaPass.postDelayed(new RunnableView<FloatingEditText>(this, txtConfirmarNuevaPass) {
                @Override
                public void run() {
                    if (!getActivity().isFinishing() && !getView().ismVerified())
                        getView().setValidateResult(true, "");
                }
            }, 2000);
            return false;
        }
        txtConfirmarNuevaPass.setValidateResult(true, "");
        return true;
    }

    @OnClick(idRes = R.id.btn_aceptar)
    public void accionAceptar(View view) {
        // The && chain stops at the first failure, so only the first invalid field is flagged and
        // the request runs only when every check passes. When validarPasswordActual returns false,
        // the first group is true without touching txtPass.
        if ((!validarPasswordActual() || validarPass(txtPass)) && validarPass(txtNuevaPass) && validarPass(txtConfirmarNuevaPass) && validarNuevaConfirmacion()) {
            clasesSTCRest();
        }
    }

    public abstract void clasesSTCRest();
    public abstract boolean validarPasswordActual();
}
