/*
 * A dialog fragment that explains why a runtime permission is needed, requests it, and falls back
 * to sending the user to the app's system settings page. showAlert packs the message, permission
 * label, permission array, icon, request code and cancel flag into the fragment arguments.
 * inicializarVariables reads these back and instaciarIGU binds them to the views. The accept
 * button calls requestPermissions, and onRequestPermissionsResult either reports acceptance and
 * dismisses or switches the dialog into a settings mode. onResume rechecks the permissions so that
 * granting them elsewhere, such as in the settings screen, also closes it. The listener lives only
 * in a field, not in the arguments.
 */
package luxor.lansadex.library;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansadex.materialwidget.PaperButton;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.base.IBaseActivity;

import luxor.lansadex.library.base.BaseSTDialogFragment;
import luxor.lansadex.library.utils.LetraUtils;

public class DialogoRequestPermission extends BaseSTDialogFragment<IBaseActivity> implements View.OnClickListener {

    /**
     * Keys under which showAlert stores the dialog's settings in the fragment arguments;
     * inicializarVariables reads the same keys back.
     */
    public static final String key_mensaje = "key_mensaje";
    public static final String key_permission_name = "key_permission_name";
    public static final String key_icono = "key_icono";
    public static final String key_listener ="key_listener";
    public static final String key_permission ="key_permission";
    public static final String key_cancel ="key_cancel";
    public static final String key_request_code ="key_request_code";

    private CharSequence mensaje;
    private CharSequence permissionName;
    private String[] permissions;
    private PaperButton btnSi;
    private PaperButton btnNo;
    private TextView lblMensaje;
    private ImageView imgIcono;
    private int iconoRes;
    private OnRequestPermission onRequestPermission;
    /**
     * Whether the cancel button is shown; when false, only a granted permission or the settings
     * route leads anywhere.
     */
    private boolean cancel;
    /**
     * Set once a permission request returns without all permissions granted, and never reset. From
     * then on the accept button opens the settings screen instead of asking again.
     */
    private boolean ajustes;
    private int requestCode;


    public void setOnRequestPermissionListener(OnRequestPermission onRequestPermission){
        this.onRequestPermission = onRequestPermission;
    }

    /**
     * Single-permission overload that hides the cancel button by passing cancel as false.
     */
    public static DialogoRequestPermission showAlert(OnRequestPermission listener, CharSequence mensaje, CharSequence permissionName, String permission, int iconoRes, int requestCode){
        return showAlert(listener, mensaje,permissionName,permission, iconoRes, requestCode,false);
    }

    /**
     * Reorders the arguments so the single permission string becomes a one-element varargs array.
     */
    public static DialogoRequestPermission showAlert(OnRequestPermission listener, CharSequence mensaje,CharSequence permissionName, String permissions,  final int iconoRes, final int requestCode, final boolean cancel){
        return showAlert(listener, mensaje,permissionName,iconoRes,requestCode,cancel,permissions);
    }

    /**
     * Builds the dialog but does not show it; the caller must show it. setCancelable(false) stops
     * back presses and outside touches from closing it, so only the buttons or a granted
     * permission dismiss it.
     */
    public static DialogoRequestPermission showAlert(OnRequestPermission listener, CharSequence mensaje, CharSequence permissionName,final int iconoRes, final int requestCode, final boolean cancel, String ... permissions) {
        DialogoRequestPermission dialog = new DialogoRequestPermission();
        Bundle arguments = new Bundle();
        arguments.putCharSequence(key_mensaje,mensaje);
        arguments.putCharSequence(key_permission_name,permissionName);
        arguments.putStringArray(key_permission, permissions);
        arguments.putInt(key_icono, iconoRes);
        arguments.putInt(key_request_code, requestCode);
        arguments.putBoolean(key_cancel, cancel);
        dialog.setCancelable(false);
        dialog.setArguments(arguments);
        dialog.setStyle(STYLE_NO_FRAME, R.style.TransparentProgressDialog);

        dialog.setOnRequestPermissionListener(listener);
        return dialog;
    }

    @Override
    protected void inicializarVariables(Bundle arguments) {
        // Reads from getArguments() rather than the bundle passed in, so the values always come
        // from what showAlert stored.
        this.mensaje = getArguments().getCharSequence(key_mensaje);
        this.permissionName = getArguments().getCharSequence(key_permission_name);
        this.permissions = getArguments().getStringArray(key_permission);
        this.requestCode = getArguments().getInt(key_request_code);
        this.iconoRes =  getArguments().getInt(key_icono);
        this.cancel =  getArguments().getBoolean(key_cancel);
    }

    @Override
    protected void instaciarIGU(Bundle savedInstanceState, View vista) {
        btnNo = (PaperButton) vista.findViewById(R.id.btn_cancelar);
        btnNo.setOnClickListener(this);
        lblMensaje = (TextView) vista.findViewById(R.id.lbl_mensaje);
        btnSi = (PaperButton) vista.findViewById(R.id.btn_aceptar);
        btnSi.setOnClickListener(this);
        lblMensaje.setText(this.mensaje);
        imgIcono = (ImageView) vista.findViewById(R.id.img_icono);
        imgIcono.setImageResource(iconoRes);
        // GONE rather than INVISIBLE, so a hidden cancel button takes up no space in the layout.
        if (cancel) {
            btnNo.setVisibility(View.VISIBLE);
        } else {
            btnNo.setVisibility(View.GONE);
        }

        LetraUtils.setRegularTypeFace(lblMensaje);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int viewResource() {
        return R.layout.dialogo_request_permission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores results for other request codes, for example ones the host activity issued
        // itself.
        if (requestCode == this.requestCode){

            if(hasPermissions(permissions)){
                // Reports accept here: the dismissed dialog is removed before its onResume would run.
                if(this.onRequestPermission != null){
                    this.onRequestPermission.onRequestPermissionAccept();
                }
                dismiss();
            }
            else
            {
                // On denial the message is extended with instructions that name permissionName,
                // and the accept button is relabeled, matching the settings mode that onClick now
                // follows.
                ajustes = true;
                lblMensaje.setText(mensaje + " Toca Ajustes > Permisos, y activa " + permissionName+ ".");
                btnSi.setText("AJUSTES");
            }



        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and again whenever the user returns, for example from the settings
        // screen. If every permission is already granted, acceptance is reported and the dialog
        // closes without any button press.
        if(hasPermissions(this.permissions)){
            if(this.onRequestPermission != null){
                this.onRequestPermission.onRequestPermissionAccept();
            }
            dismiss();
        }
    }

    public boolean hasPermissions(String ... permission){
        // Delegates to Utils.checkPermissions with the hosting activity; callers pass either the
        // stored array or the array from a permission result.
        return Utils.checkPermissions(getActivity(), permission);
    }

    private void goToSettings() {
        // Opens this app's own details page in system settings, built from the activity's package
        // name.
        Intent myAppSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getActivity().getPackageName()));
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
        myAppSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myAppSettings);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_aceptar){
            // In settings mode the request is not repeated; the settings screen opens instead, and
            // onResume later detects any grant.
            if(ajustes){
                goToSettings();
            }
            else
            {
                requestPermissions(this.permissions, this.requestCode);
            }
        }else if(v.getId() == R.id.btn_cancelar){
            // Cancel reports a deny before dismissing, so the listener hears about it even though
            // the permission was never requested.
            if(this.onRequestPermission != null){
                this.onRequestPermission.onRequestPermissionDeny();
            }
            dismiss();
        }
    }

    public interface OnRequestPermission{
        void onRequestPermissionAccept();
        void onRequestPermissionDeny();
    }
}
