/*
 * Base activity for the library. It sends the text styling hooks to LetraUtils, builds a text
 * share chooser, asks for location, storage and phone permissions through
 * DialogoRequestPermission, and registers the device with a ConfigRest POST on each resume. Only
 * one permission dialog is open at a time: permisosActuales holds it, and each accept or deny
 * callback clears it so a later request can show. Subclasses react through empty hooks for
 * registration success and location results, and decide whether a spinner covers the registration
 * call. Confirmation dialogs are built as DialogoConfirmacion for one message or
 * DialogoAlertMessage for a message list.
 */
package luxor.lansadex.library.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.brirolin.appconfig.GlobalApp;
import com.brirolin.appconfig.base.BaseActivity;
import com.brirolin.appconfig.base.IDialogoConfirmarSoloAceptar;
import com.brirolin.appconfig.entidades.TipoAlerta;
import com.brirolin.appconfig.entities.AlertMessage;
import com.brirolin.appconfig.entities.ApiResponse;
import com.brirolin.appconfig.entities.Config;
import com.brirolin.appconfig.rest.ApiClient;
import com.brirolin.appconfig.rest.ConfigRest;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.ConfigSTLib;
import luxor.lansadex.library.DialogoRequestPermission;
import luxor.lansadex.library.GlobalAppSTLib;
import luxor.lansadex.library.R;
import luxor.lansadex.library.utils.LetraUtils;

public abstract class BaseSTActivity extends BaseActivity {
    /**
     * Pending permission dialog, or null when none is open. Each solicitar method shows a new
     * dialog only while this is null, and that dialog's callbacks set it back to null.
     */
    protected DialogFragment permisosActuales;
    /**
     * Spinner shown during device registration. It is created in onCreate, so registarDispositivo
     * relies on onCreate having run, which onResume guarantees.
     */
    private ProgressDialog progressDevice;

    @Override
    public void setRegularTypeFace(TextView... textViews) {
        LetraUtils.setRegularTypeFace(textViews);
    }

    /**
     * Opens the system chooser for a plain text share, with the configured share text as subject
     * and the configured URL as body. The configuration instance must be a ConfigSTLib or the cast
     * throws.
     */
    public void compartir() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, ((ConfigSTLib) GlobalAppSTLib.getInstance().getConfiguracionBLInstance()).getTextoCompartir());
        i.putExtra(Intent.EXTRA_TEXT, ((ConfigSTLib) GlobalAppSTLib.getInstance().getConfiguracionBLInstance()).getUrlLuxor());
        startActivity(Intent.createChooser(i, "Elige el destino a compartir"));
    }

    @Override
    public void setBoldTypeFace(TextView... textViews) {
        LetraUtils.setBoldTypeFace(textViews);
    }

    @Override
    public void setLigthTypeFace(TextView... textViews) {
        LetraUtils.setLightTypeFace(textViews);
    }

    public boolean startActivityCorrectly() {
        return true;
    }

    /**
     * Requests fine location, plus background location when asked for and the platform has it.
     * Nothing happens unless the activity is resumed and no other permission dialog is pending.
     * The result reaches onLocationPermissionSuccess or onLocationPermissionFailure before the
     * slot is cleared.
     */
    public void solicitarPermisosLocation(boolean necesitoBackgroundLocation) {
        if (isResumed && permisosActuales == null) {
            List<String> permisos = new ArrayList<>();
            permisos.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (necesitoBackgroundLocation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // background location exists only from Version.Q on
                permisos.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
            // Sized to the list so toArray fills this array instead of allocating a new one. It
            // holds two entries when background location is added on Android 10 or later,
            // otherwise one.
            String[] arrPermisos = new String[permisos.size()];
            this.permisosActuales = DialogoRequestPermission.showAlert(new DialogoRequestPermission.OnRequestPermission() {
                @Override
                public void onRequestPermissionDeny() {
                    onLocationPermissionFailure();
                    permisosActuales = null;
                }

                @Override
                public void onRequestPermissionAccept() {
                    onLocationPermissionSuccess();
                    permisosActuales = null;
                }


            }, "Permite que " + getString(R.string.app_name) + " pueda acceder a tu ubicación.", "Localización", R.drawable.ic_permission_location, 77, true, permisos.toArray(arrPermisos));
            showDialogFragment(permisosActuales, "solicitarPermisosLocalizacion");
        }
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDevice = new ProgressDialog(BaseSTActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration runs on every resume, not only after creation, so returning to the activity
        // sends another POST when online.
        registarDispositivo();
    }

    /**
     * Returns true when the storage permission is still missing, after trying to show the request
     * dialog, which is skipped if the activity is paused or another dialog is pending. Returns
     * false when the permission is already granted.
     */
    public boolean requestWriteExternal() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            solicitarPermisosWriteExternal();
            return true;
        }
        return false;
    }

    public void solicitarPermisosWriteExternal() {
        if (isResumed && permisosActuales == null) {
            this.permisosActuales = DialogoRequestPermission.showAlert(new DialogoRequestPermission.OnRequestPermission() {
                @Override
                public void onRequestPermissionDeny() {
                    permisosActuales = null;
                }

                @Override
                public void onRequestPermissionAccept() {
                    permisosActuales = null;

                }
            }, "El acceso al almacenamiento del teléfono permite a " + getString(R.string.app_name) + " actualizarce automáticamente.", "Almacenamiento externo", Manifest.permission.WRITE_EXTERNAL_STORAGE, R.drawable.ic_edit, 98, true);
            showDialogFragment(permisosActuales, "solicitarPermisosWriteExternal");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Registers the device with the configuration service. forzarOrigen runs first so the origin
     * check sees its result, and the POST is sent only when there is connectivity and the origin
     * is non-null and non-empty. On success the base handling runs before
     * onRegistrarDispositivoSuccess; onFinish closes the spinner if it is showing.
     */
    public void registarDispositivo() {
        GlobalApp.getInstance().getConfiguracionBLInstance().forzarOrigen();
        if (ApiClient.getInternetState(BaseSTActivity.this) && GlobalApp.getInstance().getConfiguracionBLInstance().getOrigen() != null && !GlobalApp.getInstance().getConfiguracionBLInstance().getOrigen().equals("")) {
            ConfigRest rest = new ConfigRest(BaseSTActivity.this) {
                @Override
                public void onSuccess(ApiResponse<List<Config>> apiResponse) throws Exception {
                    super.onSuccess(apiResponse);
                    onRegistrarDispositivoSuccess();

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (progressDevice.isShowing()) {
                        progressDevice.dismiss();
                    }
                }
            };
            // The blocking spinner is opt-in: showSmsOnRegisterDevice returns false here, so by
            // default the call runs without it.
            if (showSmsOnRegisterDevice()) {
                progressDevice.setCancelable(false);
                progressDevice.setMessage("Obteniendo Configuración...");
                progressDevice.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDevice.show();
            }
            rest.callPost();
        }
    }

    /**
     * Asks for phone state access, then moves on to the storage request whatever the answer.
     * Accepting also runs registration again. The slot is cleared before requestWriteExternal
     * because the storage dialog is skipped while permisosActuales is non-null.
     */
    public void solicitarPermisosTelefono() {
        if (isResumed && permisosActuales == null) {
            permisosActuales = DialogoRequestPermission.showAlert(new DialogoRequestPermission.OnRequestPermission() {
                @Override
                public void onRequestPermissionDeny() {
                    permisosActuales = null;
                    requestWriteExternal();
                }

                @Override
                public void onRequestPermissionAccept() {
                    registarDispositivo();
                    permisosActuales = null;
                    requestWriteExternal();
                }
            }, "La información sobre el teléfono permite a " + getString(R.string.app_name) + " asociar tu dispostivo a tu cuenta.", "Teléfono", Manifest.permission.READ_PHONE_STATE, R.drawable.ic_permission_phone_state, 99, true);
            showDialogFragment(permisosActuales, "solicitarPermisosTelefono");
        }


    }

    /**
     * Hook for subclasses: return true to show the non-cancelable spinner during registration.
     */
    public boolean showSmsOnRegisterDevice() {
        return false;
    }


    /**
     * Empty hook, called after a successful registration response.
     */
    public void onRegistrarDispositivoSuccess() {

    }

    /**
     * Empty hooks for the location request outcome; each runs before permisosActuales is cleared.
     */
    public void onLocationPermissionSuccess() {

    }

    public void onLocationPermissionFailure() {

    }

    /**
     * Single-text overload, built as a DialogoConfirmacion.
     */
    @Override
    protected DialogFragment createCustomDialogFragment(IDialogoConfirmarSoloAceptar listener, CharSequence title, CharSequence mensaje, Parcelable object, CharSequence okName, CharSequence cancelName, String TAG, TipoAlerta tipoAlerta) {
        return DialogoConfirmacion.showAlert(listener, title, mensaje, object, okName, cancelName, tipoAlerta);
    }


    /**
     * List overload, built as a DialogoAlertMessage that shows each AlertMessage as a row.
     */
    @Override
    protected DialogFragment createCustomDialogFragment(IDialogoConfirmarSoloAceptar listener, CharSequence title, List<AlertMessage> mensaje, Parcelable object, CharSequence okName, CharSequence cancelName, String TAG, TipoAlerta tipoAlerta) {
        return DialogoAlertMessage.showAlert(listener, title, mensaje, object, okName, cancelName, tipoAlerta);
    }

}
