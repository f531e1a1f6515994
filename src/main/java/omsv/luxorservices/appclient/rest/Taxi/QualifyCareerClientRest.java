/*
 * Sends the client's rating and comment for a ride together with the stored sync dates, and gets a
 * sync bundle in reply. The reply is stored through GetClientSincroRest's shared routine, and then
 * the empty onSuccess hook runs.
 */
package omsv.luxorservices.appclient.rest.Taxi;

import android.content.Context;

import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.Sincro;
import omsv.luxorservices.appclient.rest.Params.QualifyCareerClientParams;

public class QualifyCareerClientRest extends TaxiRest<QualifyCareerClientParams, Sincro> {
    /**
     * A primitive long, so the id passed to the shared routine is never null and the
     * client-specific sync date is always stamped on success.
     */
    private long clientId;

    public QualifyCareerClientRest(Context context, long nClientId, long nCareerId, String strComentario, int nValor) {
        super(context);
        this.clientId = nClientId;
        setParams(new QualifyCareerClientParams(
                nClientId,
                UsuarioBL.getFechaDatosEspecificos(context),
                UsuarioBL.getFechaDatosGenerales(context),
                nCareerId,
                strComentario,
                nValor
        ));
    }

    @Override
    public void onSuccess(String completeUrl, Sincro response, String requestId) throws Exception {
        GetClientSincroRest.onSuccessObtenerDatosSincronizacion(context, response, clientId);
        onSuccess();
    }

    public void onSuccess() {
    }

    public void call(CharSequence idLoading) {
        super.call(iApiInterface.qualifyCareerClient(getCompleteUrl(), params), idLoading);
    }

    @Override
    protected String getControlador() {
        return "Career";
    }

    @Override
    protected String getMetod() {
        return "QualifyCareerClient";
    }
}
