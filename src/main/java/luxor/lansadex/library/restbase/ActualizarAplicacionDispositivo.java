/*
 * Registers this device's application data with the server. On construction it builds an
 * UpdateAppDeviceParams from the shared configuration. call or callSync then posts it through
 * IApiGeneric.updateDeviceApplication, and the inherited ClasesSTRest response handling processes
 * the reply.
 */
package luxor.lansadex.library.restbase;

import android.content.Context;

import luxor.lansadex.library.ConfigSTLib;
import luxor.lansadex.library.restbase.Entities.UpdateAppDeviceParams;

public abstract class ActualizarAplicacionDispositivo<C extends ConfigSTLib> extends ClasesSTRest<UpdateAppDeviceParams, C, String, IApiGeneric> {
    public ActualizarAplicacionDispositivo(Context context) {
        super(context, ClassRestType.JsonAuth, IApiGeneric.class);

        // configST is only filled by the ClasesSTRest constructor, so this must run after super;
        // the configuration's getOrigen value fills the first constructor slot.
        params = new UpdateAppDeviceParams(configST.getOrigen(), configST.getAplicacionId(), configST.getPushId());
    }

    @Override
    protected String getControlador() {
        return "Generics";
    }

    @Override
    protected String getMetod() {
        return "UpdateDeviceApplication";
    }

    @Override
    public void onSuccess(String message, String o, String mensajeError) throws Exception {

    }

    public void call() {
        call(iApiInterface.updateDeviceApplication(getCompleteUrl(), params));
    }

    public void callSync() {
        callSync(iApiInterface.updateDeviceApplication(getCompleteUrl(), params));
    }
}
