/*
 * Configuration screen that plugs this app's ConfigSTClient into the generic UrlActivity base from
 * the appconfig library. The configuration object is fetched from the application-wide
 * GlobalSTClient, and the list of entries the base screen shows is refilled from that object's
 * plain configs. Typefaces and confirmation dialogs are handed to helpers from the luxor library,
 * while the layout's toolbar is installed once the base UI setup has run.
 */
package omsv.luxorservices.appclient;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.brirolin.appconfig.UrlActivity;
import com.brirolin.appconfig.annotations.XMLReference;
import com.brirolin.appconfig.base.IDialogoConfirmarSoloAceptar;
import com.brirolin.appconfig.entidades.Configuracion;
import com.brirolin.appconfig.entidades.TipoAlerta;
import com.brirolin.appconfig.entities.AlertMessage;

import java.util.List;

import luxor.lansadex.library.base.DialogoAlertMessage;
import luxor.lansadex.library.base.DialogoConfirmacion;
import luxor.lansadex.library.utils.LetraUtils;

public class ConfigActivity extends UrlActivity<ConfigSTClient> {
    /**
     * Bound to the view with id appbar through the XMLReference annotation and used only when the
     * UI is set up.
     */
    @XMLReference(idRes = R.id.appbar)
    private Toolbar toolbar;

    @Override
    protected ConfigSTClient getConfiguracionBL() {
        // The cast only works while the running application object is a GlobalSTClient, which then
        // returns its single shared configuration instance.
        return ((GlobalSTClient) GlobalSTClient.getInstance()).getConfiguracionBLInstance();
    }

    @Override
    public List<Configuracion> prepararConfiguraciones(List<Configuracion> configuracionList) {
        // The caller's list is emptied and refilled in place, so any entries it held are dropped
        // and the same list object is returned.
        configuracionList.clear();
        configuracionList.addAll(configBL.readPlainConfigs());

        return configuracionList;
    }

    @Override
    public void setBoldTypeFace(TextView... textViews) {
        // Each typeface setter passes its views straight to the matching LetraUtils method.
        LetraUtils.setBoldTypeFace(textViews);
    }

    @Override
    public void setLigthTypeFace(TextView... textViews) {
        LetraUtils.setLightTypeFace(textViews);
    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        // The base setup runs first, and only then is the bound toolbar handed to setToolbar.
        super.instanciarAsignarIGU(savedInstanceState);

        setToolbar(toolbar);
    }

    @Override
    protected DialogFragment createCustomDialogFragment(IDialogoConfirmarSoloAceptar dialogCommand,
                                                        CharSequence titulo,
                                                        CharSequence mensaje,
                                                        Parcelable paramsCommand,
                                                        CharSequence textoAceptar,
                                                        CharSequence textoCancelar,
                                                        String tag,
                                                        TipoAlerta tipoAlerta) {
        // Single-message dialogs are built by DialogoConfirmacion; the tag argument is not passed
        // along.
        return DialogoConfirmacion.showAlert(dialogCommand, titulo, mensaje, paramsCommand, textoAceptar, textoCancelar, tipoAlerta);
    }

    @Override
    protected DialogFragment createCustomDialogFragment(IDialogoConfirmarSoloAceptar dialogCommand, CharSequence titulo, List<AlertMessage> mensajeList, Parcelable paramsCommand, CharSequence textoAceptar, CharSequence textoCancelar, String tag, TipoAlerta tipoAlerta) {
        // The list-of-messages variant goes to DialogoAlertMessage instead, with the same buttons
        // and alert type.
        return DialogoAlertMessage.showAlert(dialogCommand, titulo, mensajeList, paramsCommand, textoAceptar, textoCancelar, tipoAlerta);
    }

    @Override
    public void setRegularTypeFace(TextView... textViews) {
        LetraUtils.setRegularTypeFace(textViews);
    }
}
