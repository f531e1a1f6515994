/*
 * Callback that reports the map centre to a listener whenever the camera of a
 * MapPointerBaseFragment changes.
 */
package omsv.luxorservices.appclient.interfaces;

import com.google.android.gms.maps.model.LatLng;

import omsv.luxorservices.appclient.fragments.MapPointerBaseFragment;

public interface IMapPointerFragmentLIstener {
    void onCameraChangueListener(MapPointerBaseFragment fragment, LatLng latLng);
}
