/*
 * Fetches the positions of the drivers notified about one ride request. It sends the request id
 * wrapped in ApiParams to the GetTrackingDriversNotifiedCareer endpoint and passes the returned
 * list to onSuccess(List). Logical errors and failures are absorbed by empty overrides, so a
 * failed request only leaves the callback uncalled.
 */
package omsv.luxorservices.appclient.rest.Taxi;

import android.content.Context;

import com.brirolin.appconfig.entities.AlertMessage;
import com.brirolin.appconfig.entities.ApiParams;

import java.util.List;

import luxor.lansadex.library.entities.ELatLng;

public class GetTrackingDriversRest extends TaxiRest<ApiParams<Long>, List<ELatLng>> {

    public GetTrackingDriversRest(Context context, long nRequestCareerId) {
        super(context);

        setParams(new ApiParams<Long>(nRequestCareerId));
    }

    @Override
    protected void onErrorLogico(String errorType, String message, List<AlertMessage> messages) {
    }

    @Override
    public void onSuccess(String completeUrl, List<ELatLng> response, String requestId) throws Exception {
        onSuccess(response);
    }

    public void onSuccess(List<ELatLng> response) {
    }

    public void call() {
        // Sends with no loading indicator id.
        call((CharSequence) null);
    }

    @Override
    public void onFailure() {

    }

    public void call(CharSequence idLoading) {
        super.call(iApiInterface.getTrackingDriversNotifiedCareer(getCompleteUrl(), params), idLoading);
    }

    @Override
    protected String getControlador() {
        return "Request";
    }

    @Override
    protected String getMetod() {
        return "GetTrackingDriversNotifiedCareer";
    }
}
