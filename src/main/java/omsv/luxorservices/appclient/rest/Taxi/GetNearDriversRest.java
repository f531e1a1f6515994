/*
 * Asks the server for drivers near the client's position within a radius and hands the list to
 * onSuccess(List), which does nothing unless overridden. As with the tracking call, parameters are
 * set at call time, so one instance can be reused for each new position. Logical errors and
 * failures both fall into empty overrides.
 */
package omsv.luxorservices.appclient.rest.Taxi;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.brirolin.appconfig.entities.AlertMessage;

import java.util.List;

import luxor.lansadex.library.entities.EDriverLatLng;
import luxor.lansadex.library.entities.ELatLng;

import omsv.luxorservices.appclient.rest.Params.GetNearDriversParams;

public class GetNearDriversRest extends TaxiRest<GetNearDriversParams, List<EDriverLatLng>> {
    public GetNearDriversRest(Context context) {
        super(context);
    }

    @Override
    protected void onErrorLogico(String errorType, String message, List<AlertMessage> messages) {
    }

    @Override
    public void onSuccess(String completeUrl, List<EDriverLatLng> response, String requestId) throws Exception {
        onSuccess(response);
    }

    public void onSuccess(List<EDriverLatLng> response) {
    }

    @Override
    public void onFailure() {

    }

    public void call(LatLng latLngClient, Short nRadio) {
        call(latLngClient, nRadio, null);
    }

    public void call(LatLng latLngClient, Short nRadio, CharSequence idLoading) {
        // The map LatLng is converted to the shared library's ELatLng, the type the request body
        // carries.
        setParams(new GetNearDriversParams(
                new ELatLng(latLngClient.latitude, latLngClient.longitude),
                nRadio
        ));
        super.call(iApiInterface.getNearDrivers(getCompleteUrl(), params), idLoading);
    }

    @Override
    protected String getControlador() {
        return "Request";
    }

    @Override
    protected String getMetod() {
        return "GetNearDrivers";
    }
}
