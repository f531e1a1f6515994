/*
 * Submits a new ride request object as the body and stores the request the server returns. The
 * cancel flow later reads that stored copy and syncs overwrite it, so it is saved before the
 * onSuccess(RequestCareerResponse) hook runs.
 */
package omsv.luxorservices.appclient.rest.Taxi;

import android.content.Context;

import luxor.lansadex.library.entities.RequestCareer;

import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.RequestCareerResponse;

public class RequestCareerRest extends TaxiRest<RequestCareer, RequestCareerResponse> {
    public RequestCareerRest(Context context, RequestCareer requestCareer) {
        super(context);

        setParams(requestCareer);
    }

    @Override
    public void onSuccess(String completeUrl, RequestCareerResponse response, String requestId) throws Exception {
        UsuarioBL.setRequestCareer(context, response.getRequestCareer());

        onSuccess(response);
    }

    public void onSuccess(RequestCareerResponse response) {
    }

    public void call(CharSequence idLoading) {
        super.call(iApiInterface.requestCareer(getCompleteUrl(), params), idLoading);
    }

    @Override
    protected String getControlador() {
        return "Request";
    }

    @Override
    protected String getMetod() {
        return "RequestCareer";
    }
}
