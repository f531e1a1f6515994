/*
 * Fetches tracking points for one driver on a given ride request, starting from a given date.
 * Parameters are built inside call rather than in the constructor, so one instance can be sent
 * again with new values. The result goes to the onSuccess(List) hook, which does nothing unless a
 * subclass overrides it.
 */
package omsv.luxorservices.appclient.rest.Taxi;

import android.content.Context;

import java.util.Date;
import java.util.List;

import luxor.lansadex.library.entities.Tracking;

import omsv.luxorservices.appclient.rest.Params.GetDriverTrackingParams;

public class GetDriverTrackingRest extends TaxiRest<GetDriverTrackingParams, List<Tracking>> {
    public GetDriverTrackingRest(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(String completeUrl, List<Tracking> response, String requestId) throws Exception {
        onSuccess(response);
    }

    public void onSuccess(List<Tracking> response) {
    }

    @Override
    public void onFailure() {

    }

    public void call(Long nDriverId, long nRequestCareerId, Date dFechaIni) {
        call(nDriverId, nRequestCareerId, dFechaIni, null);
    }

    public void call(Long nDriverId, long nRequestCareerId, Date dFechaIni, CharSequence idLoading) {
        // Overwrites the body of any earlier call before sending.
        setParams(new GetDriverTrackingParams(
                nDriverId,
                nRequestCareerId,
                dFechaIni
        ));
        super.call(iApiInterface.getDriverTracking(getCompleteUrl(), params), idLoading);
    }

    @Override
    protected String getControlador() {
        return "Request";
    }

    @Override
    protected String getMetod() {
        return "GetDriverTracking";
    }
}
