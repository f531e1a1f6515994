/*
 * Cancels the client's ride request on the server and, once the server confirms, clears the
 * locally stored request. The constructor builds the body from the reason, request id and comment;
 * call sends it through the shared Taxi client; onSuccess clears local state and then hands
 * control to the subclass's onSuccessCancelar.
 */
package omsv.luxorservices.appclient.rest.Taxi;

import android.content.Context;

import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.rest.Params.CancelRequestByClientParams;

public abstract class CancelRequestCareerByClientRest extends TaxiRest<CancelRequestByClientParams, String> {


    public CancelRequestCareerByClientRest(Context context,String motivo, long idRequest , String comentario) {
        super(context);

        setParams(new CancelRequestByClientParams(
                motivo,
                (short) idRequest,
                comentario
        ));
    }

    @Override
    public void onSuccess(String completeUrl, String response, String requestId) throws Exception {

        // The server's text reply is never read; success alone triggers the clear, which is
        // skipped when nothing is stored.
        if(UsuarioBL.getRequestCareer(context)!=null)
            UsuarioBL.setRequestCareer(context,null);

        onSuccessCancelar();
    }

    public void call(CharSequence idLoading) {
        super.call(iApiInterface.cancelRequestCareerByClient(getCompleteUrl(),params),idLoading);
    }

    /**
     * Runs after the stored request is cleared, so code here that reads UsuarioBL already sees no
     * request.
     */
    public abstract void onSuccessCancelar();

    @Override
    protected String getControlador() {
        return "Request";
    }

    @Override
    protected String getMetod() {
        return "CancelRequestCareerByClient";
    }
}
