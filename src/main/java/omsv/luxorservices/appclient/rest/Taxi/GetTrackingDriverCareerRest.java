/*
 * Fetches the latest position of the driver on one ride request, sending only the request id
 * wrapped in ApiParams. The single point is passed to onSuccess(ELatLng), which does nothing
 * unless a subclass overrides it.
 */
package omsv.luxorservices.appclient.rest.Taxi;

import android.content.Context;

import com.brirolin.appconfig.entities.ApiParams;

import luxor.lansadex.library.entities.ELatLng;

public class GetTrackingDriverCareerRest extends TaxiRest<ApiParams<Long>, ELatLng> {

    public GetTrackingDriverCareerRest(Context context, long nRequestCareerId) {
        super(context);

        setParams(new ApiParams<Long>(nRequestCareerId));
    }

    @Override
    public void onSuccess(String completeUrl, ELatLng response, String requestId) throws Exception {
        onSuccess(response);
    }

    public void onSuccess(ELatLng response) {
    }

    public void call(CharSequence idLoading) {
        super.call(iApiInterface.getTrackingDriverCareer(getCompleteUrl(), params), idLoading);
    }

    @Override
    protected String getControlador() {
        return "Request";
    }

    @Override
    protected String getMetod() {
        return "GetTrackingDriverCareer";
    }
}
