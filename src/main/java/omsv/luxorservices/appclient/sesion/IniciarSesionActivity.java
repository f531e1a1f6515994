/*
 * Login screen. It prefills the user field from the stored ClientInfo or from a remembered
 * nickname, validates the input, then calls the login service. On a first login the user is sent
 * to the forced password change along with the typed password; otherwise the main screen opens.
 * The forgot-password screen is opened for a result and returns an email, which replaces the user
 * name and clears the password.
 */
package omsv.luxorservices.appclient.sesion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lansadex.materialwidget.CheckBox;
import com.lansadex.materialwidget.FloatingEditText;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.OnLongClick;
import com.brirolin.appconfig.annotations.XMLReference;

import luxor.lansadex.library.base.BaseSTActivity;
import luxor.lansadex.library.utils.ValidationsUtils;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.rest.Crm.IniciarSesionRest;
import omsv.luxorservices.appclient.utils.Const;

public class IniciarSesionActivity extends BaseSTActivity {
    @XMLReference(idRes = R.id.txt_usuario)
    private FloatingEditText txtUsuario;
    @XMLReference(idRes = R.id.txt_password)
    private FloatingEditText txtPassword;
    @XMLReference(idRes = R.id.checkbox)
    private CheckBox checkRecordar;
    private ClientInfo clientInfo;

    @Override
    protected int getResLayout() {
        return R.layout.activity_iniciar_sesion;
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        // This can be null when no session is stored; instanciarAsignarIGU checks for that.
        clientInfo = UsuarioBL.getClientInfo(this);
    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        int[] ids = {R.id.lbl_titulo,R.id.tlt_olvidaste_pass};
        setBoldTypeFace(ids);
        String nickName = UsuarioBL.getNickNameRecordado(this);
        // A stored ClientInfo wins and restores its own remember flag. A remembered nickname on
        // its own implies that remember was checked.
        if(clientInfo!=null){
            txtUsuario.setText(clientInfo.getsNickName());
            checkRecordar.setChecked(clientInfo.isRecordar());
        } else if(isNotNullEmpty(nickName)){
            txtUsuario.setText(nickName);
            checkRecordar.setChecked(true);
        }
    }

    @OnLongClick(idRes = R.id.tlt_url_config)
    public void accionUrlConfig(View view) {
    }

    @OnClick(idRes = R.id.checkbox)
    public void accionRecordar(View view) {
        // The state is flipped in code and the view is invalidated so the change is redrawn.
        checkRecordar.setChecked(!checkRecordar.isChecked());
        checkRecordar.invalidate();
    }

    @OnClick(idRes = R.id.tlt_olvidaste_pass)
    public void accionOlvidastePass(View view) {
        Intent intent = new Intent(this,OlvidasteTuPassActivity.class);
        intent.putExtra(OlvidasteTuPassActivity.email,txtUsuario.getText().toString().trim());
        // Request code 123 is matched in onActivityResult.
        startActivityForResult(intent,123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from request 123 is handled, and data is read without a null check;
        // OlvidasteTuPassActivity always attaches an Intent when it returns RESULT_OK.
        if(resultCode == RESULT_OK){
            if (requestCode == 123) {
                String email = data.getStringExtra(OlvidasteTuPassActivity.email);
                txtUsuario.setText(email);
                // The password is cleared because a recovery has just been requested for this
                // account.
                txtPassword.setText("");
            }
        }

    }

    @OnClick(idRes = R.id.btn_iniciar)
    public void accionIniciar(View view) {
        // Both fields are validated before the check, with no short-circuit, so both can show
        // their errors at once.
        boolean pass = ValidationsUtils.validarCampo(this, txtPassword, 4, "Contraseña", "La contraseña debe tener mas de 3 caracteres.");
        boolean user = ValidationsUtils.validarCampo(this, txtUsuario, 1, "Usuario", "Debe ingresar un usuario válido.");
        if (pass && user) {
            new IniciarSesionRest(this,txtUsuario.getText().toString().trim(),txtPassword.getText().toString().trim(),
                    checkRecordar.isChecked()) {
                @Override
                public void onSuccess(ClientInfo clientInfo) {
                    // For a first login the typed password is stored as the temp pass in the saved
                    // ClientInfo and also passed as an extra, because the forced screen hides its
                    // current-password field.
                    if(clientInfo.isbFirstLogin()){
                        String password = txtPassword.getText().toString().trim();
                        clientInfo.setTempPass(password);
                        UsuarioBL.setClientInfo(context,clientInfo);
                        Intent intent = new Intent(IniciarSesionActivity.this, CambiarPasswordObligatoriaActivity.class);
                        intent.putExtra(CambiarPasswordObligatoriaActivity.PASSWORD,password);
                        startActivity(intent);
                        finish();
                    }else{
                        // Both branches call finish so that Back does not return to the login
                        // screen.
                        startActivity(new Intent(IniciarSesionActivity.this, Const.MainClass));
                        finish();
                    }
                }
            }.call("Iniciando sesión...");
        }
    }
}
