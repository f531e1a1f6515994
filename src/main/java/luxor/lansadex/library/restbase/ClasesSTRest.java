package luxor.lansadex.library.restbase;

import android.content.Context;

import com.brirolin.appconfig.entities.ApiResponse;
import com.brirolin.appconfig.rest.ClasesRest;

import java.util.Date;

import luxor.lansadex.library.ConfigSTLib;

/**
 * @param <P>  Tipo de clase para Parametros de Entrada
 * @param <C>  Tipo de clase para configuracion derivada de ConfigST
 * @param <T>  Tipo de clase para data de salida en ApiResponse.getData
 * @param <I>  Interfaz de Api Rest, para realizar llamada rest segun las caracteristas de la llamada
 **/


public abstract class ClasesSTRest<P, C extends ConfigSTLib, T, I> extends ClasesRest<P, ApiResponse<T>, I> {
    protected C configST;
    public ClasesSTRest(Context context, ClassRestType classRestType, Class<I> classInterfaceApi) {
        super(context, classRestType, classInterfaceApi);
        // This runs the subclass override before the subclass's own field initializers, so
        // getNewConfigST must not rely on them.
        configST = getNewConfigST(context);
    }

    public String getKey() {
        return configST.getKeyEncriptar();
    }

    public String getIv() {
        return configST.getIvEncriptar();
    }
    @Override
    protected String getUserNameAuth() {
        return ConfigSTLib.getCustomerName();
    }

    @Override
    protected String getPasswordAuth() {
        return ConfigSTLib.getCustomerPass();
    }

    @Override
    protected String getBaseUrl() {
        // configST is assigned only after the superclass constructor returns. If that constructor
        // reaches this override, configST is still null, so it is built here.
        if( configST==null)
            configST = getNewConfigST(context);

        return configST.getBaseUrl();
    }

    @Override
    public void onSuccess(ApiResponse<T> response) throws Exception {
        // Only the code "0" counts as success. Any other code goes to onErrorLogico along with the
        // alert messages.
        if (response.getCode().equals("0")) {
            this.date = response.getDateTime();
            try {
                // A failure while updating the server time offset is swallowed, so it never blocks
                // the success callback.
                actualizarDiferenciaServidor(this.date);
            } catch (Exception ignored) {

            }
            // The first argument receives the response code as text and the third receives the
            // server message.
            onSuccess(response.getCode() + "", response.getData(), response.getMessage());
        } else {
            onErrorLogico(response.getCode(), response.getMessage(), response.getAlertMessages());
        }
    }

    public abstract C getNewConfigST(Context context);

    public abstract void onSuccess(String mensajeError, T response, String mensaje) throws Exception;

    /**
     * Hook called with the server time on every successful reply. It does nothing by default.
     */
    public void actualizarDiferenciaServidor(Date fecha) {

    }

}
