/*
 * Tracking callbacks for proximity alerts at a request's origin or destination, for refreshing the
 * request list, and for a change of the reserved Parqueo.
 */
package luxor.lansadex.library.interfaces;

import luxor.lansadex.library.entidades.Parqueo;

public interface ITrackingListener {
    void onProximityNotifAlertOrigin(long requestCareerId, long requestId);

    void onProximityNotifAlertDest(long requestCareerId, long requestId);

    void updateRequestList();

    void onParqueoChange(Parqueo objParqueoReservado);
}
