/*
 * Pairs one RequestCareer with a list of driver positions held as ELatLng values, and provides
 * Gson Type objects for reading one response or a list of responses from JSON.
 */
package omsv.luxorservices.appclient.entities;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import luxor.lansadex.library.entities.ELatLng;
import luxor.lansadex.library.entities.RequestCareer;

public class RequestCareerResponse {
    private RequestCareer RequestCareer;
    /**
     * Stays null until set, because the no-argument constructor assigns nothing.
     */
    private List<ELatLng> Drivers;

    public RequestCareerResponse() {
    }
    public static Type getObjectType() { return new TypeToken<RequestCareerResponse>() {}.getType(); }
    public static Type getListType() {
        return new TypeToken<List<RequestCareerResponse>>() {}.getType();
    }
    public List<ELatLng> getDrivers() {
        return Drivers;
    }

    public void setDrivers(List<ELatLng> drivers) {
        Drivers = drivers;
    }

    public RequestCareer getRequestCareer() {
        return RequestCareer;
    }

    public void setRequestCareer(RequestCareer requestCareer) {
        RequestCareer = requestCareer;
    }
}
