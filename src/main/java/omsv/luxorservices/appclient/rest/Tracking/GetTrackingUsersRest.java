/*
 * Requests tracked drivers from the tracking service, filtered either by a single idCotizacion or
 * by a list of user ids, and delivers the typed list to an overridable hook. Callers create an
 * anonymous subclass, override onSuccess(List) and invoke call. The framework's four-argument
 * success callback is narrowed to that one-argument hook, and the error and failure callbacks are
 * left empty.
 */
package omsv.luxorservices.appclient.rest.Tracking;

import android.content.Context;

import com.brirolin.appconfig.entities.AlertMessage;

import java.util.List;

import luxor.lansadex.library.entities.TrackDriver;
import luxor.lansadex.library.entities.params.GetTrackingUsers;

public class GetTrackingUsersRest extends TrackingRest<GetTrackingUsers, List<TrackDriver>> {
    public GetTrackingUsersRest(Context context, long idCotizacion) {
        super(context);
        this.setParams(new GetTrackingUsers(idCotizacion));
    }

    public GetTrackingUsersRest(Context context, List<Long> idUsuarios) {
        super(context);
        this.setParams(new GetTrackingUsers(idUsuarios));
    }

    @Override
    public void onSuccess(String s, List<TrackDriver> trackingUsers, String s1) throws Exception {
        onSuccess(trackingUsers);
    }

    public void call() {
        // The cast makes the CharSequence overload be chosen, so the request runs with no progress
        // message.
        this.call((CharSequence) null);
    }

    public void call(CharSequence msg) {
        // The shared interface field is cast to IApiTracking, the interface type TrackingRest
        // passes to the base constructor, and the current params object becomes the POST body.
        super.call(((IApiTracking) iApiInterface).getTrackingUsers(getCompleteUrl(), this.params), msg);
    }

    @Override
    protected String getControlador() {
        return "Tracking";
    }

    @Override
    protected String getMetod() {
        return "GetTrackingUsers";
    }

    @Override
    protected void onErrorLogico(String s, String s1, List<AlertMessage> list) {

    }

    @Override
    public void onFailure() {

    }

    /**
     * Does nothing by default; subclasses override it to consume the drivers returned by the
     * service.
     */
    public void onSuccess(List<TrackDriver> trackingUser){

    }
}
