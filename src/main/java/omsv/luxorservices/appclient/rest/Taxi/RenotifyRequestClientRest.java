/*
 * Asks the server to notify drivers again about an open ride request. The request id is bundled
 * with the client's sync parameters, so the reply is a sync bundle. On success the bundle is
 * written through GetClientSincroRest's shared routine, and then the no-op onSuccess hook runs.
 * Unlike most calls here, it targets the RequestCareer controller.
 */
package omsv.luxorservices.appclient.rest.Taxi;

import android.content.Context;

import luxor.lansadex.library.entities.params.RenotifyValidRequestParams;

import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.Sincro;
import omsv.luxorservices.appclient.rest.Params.GetClientSincroParams;
import omsv.luxorservices.appclient.rest.Params.RenotifyRequestClientParams;

public class RenotifyRequestClientRest extends TaxiRest<RenotifyRequestClientParams, Sincro> {
    private long clientId;

    public RenotifyRequestClientRest(Context context, long nClientId, long nRequestCareerId) {
        super(context);
        clientId = nClientId;
        // The sync part uses the stored specific and general dates, as a plain sync does.
        setParams(new RenotifyRequestClientParams(
                new GetClientSincroParams(clientId, UsuarioBL.getFechaDatosEspecificos(context), UsuarioBL.getFechaDatosGenerales(context)),
                new RenotifyValidRequestParams((long) nRequestCareerId)
        ));
    }

    @Override
    public void onSuccess(String completeUrl, Sincro response, String requestId) throws Exception {
        // clientId is boxed to a non-null Long, so the client-specific date is stamped with the
        // server time.
        GetClientSincroRest.onSuccessObtenerDatosSincronizacion(context, response, clientId);
        onSuccess();
    }

    public void onSuccess() {
    }

    public void call(CharSequence idLoading) {
        super.call(iApiInterface.renotifyRequestClient(getCompleteUrl(), params), idLoading);
    }

    @Override
    protected String getControlador() {
        return "RequestCareer";
    }

    @Override
    protected String getMetod() {
        return "RenotifyRequestClient";
    }
}
