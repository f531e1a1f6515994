/*
 * Wraps a Google map placed in the map_frame container, together with location tracking and custom
 * location and zoom buttons, for a host BaseSTActivity. Callers construct it and then call
 * inicializarVariables. That call adds the map fragment, requests the map asynchronously, creates
 * the LocationObjectListener and binds annotated views and click handlers. onPause, onResume and
 * enableLocationUpdates use that listener, so they need that call first. Fixes arrive in
 * onLocationChanged, are passed on to the caller's listener, and centre the map at zoom 15 once
 * the first position is known, whether the fix or the map arrives first.
 */
package omsv.luxorservices.appclient.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.XMLReference;

import luxor.lansadex.library.UtilsMapa;
import luxor.lansadex.library.base.BaseSTActivity;
import luxor.lansadex.library.base.LocationObjectListener;
import luxor.ccgepm.library.utils.floating.FloatingActionButton;

import omsv.luxorservices.appclient.R;

public class MapaNavegacionObject implements OnMapReadyCallback, com.google.android.gms.location.LocationListener {
    /**
     * Last position as LatLng; null means none is known yet, which is what triggers the one-time
     * centring in setMyLocation, onLocationChanged and onMapReady.
     */
    private LatLng myLocation;
    /**
     * Last full fix from onLocationChanged, which the my-location button animates to.
     */
    private Location location;
    /**
     * Null until onMapReady runs or a setter supplies it; the button handlers and addMarker check
     * for that.
     */
    private GoogleMap googleMap;
    private BaseSTActivity activity;
    private OnMapReadyCallback onMapReadyCallback;
    private View view;
    private FragmentManager fragmentManager;
    @XMLReference(idRes = R.id.btn_mi_localizacion)
    private FloatingActionButton btnLocation;

    private LocationListener locationListener;
    protected LocationObjectListener locationObjectListener;

    public MapaNavegacionObject(BaseSTActivity activity,  LocationListener locationListener, OnMapReadyCallback onMapReadyCallback) {
                this.activity = activity;
        this.locationListener=locationListener;
        this.onMapReadyCallback = onMapReadyCallback;
        // Uses the window's decor view and the activity's own fragment manager; the other
        // constructor lets the caller supply both.
        view = activity.getWindow().getDecorView();
        fragmentManager = this.activity.getSupportFragmentManager();
    }

    public MapaNavegacionObject(BaseSTActivity activity, View view, FragmentManager fragmentManager,  LocationListener locationListener, OnMapReadyCallback onMapReadyCallback) {
                this.activity = activity;
        this.locationListener=locationListener;
        this.onMapReadyCallback = onMapReadyCallback;
        this.view = view;
        this.fragmentManager = fragmentManager;
    }

    public void inicializarVariables(Bundle savedInstanceState) {
        SupportMapFragment supportMapFragment = SupportMapFragment.newInstance();
        fragmentManager.beginTransaction().add(R.id.map_frame, supportMapFragment, "supportMapFragment").commit();
        // The map arrives later in onMapReady, so googleMap is still null right after this call.
        supportMapFragment.getMapAsync(this);

        locationObjectListener = new LocationObjectListener(this.activity,this);

        // Falls back to the decor view when the second constructor received null, so view binding
        // always has a root.
        if(view==null)
            view = this.activity.getWindow().getDecorView();
        Utils.asignarXMLResourceToHolderView(this.activity,this.activity,this,view);
        Utils.asignarOnClicksListerner(this.activity,this,view);
        Utils.asignarOnLongsClicksListerner(this.activity,this,view);

        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void enableLocationUpdates() {
        locationObjectListener.enableLocationUpdates();
    }

    @OnClick(idRes = R.id.btn_mi_localizacion)
    public void accionMiLocalizacion(View view){
        // Updates are requested before the permission check, and the camera moves only when both a
        // previous fix and the map exist, so a first press without a fix only starts tracking.
        locationObjectListener.enableLocationUpdates();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (googleMap != null)
                googleMap.setMyLocationEnabled(true);
        } else
            activity.solicitarPermisosLocation(false);
        if(location!=null&&googleMap!=null) {
            UtilsMapa.animateCameraTo(googleMap, new LatLng(location.getLatitude(), location.getLongitude()), 15);
        }
    }

    @OnClick(idRes = R.id.zoomMas)
    public void accionZoomMas(View view) {
        if (googleMap != null) {
            // Steps one level from the current camera zoom, for example 14 to 15; the minus button
            // steps the other way.
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(googleMap.getCameraPosition().zoom+1));
        }
    }

    @OnClick(idRes = R.id.zoomMenos)
    public void accionZoomMenos(View view) {
        if (googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(googleMap.getCameraPosition().zoom-1));
        }
    }

    public void setMyLocation(LatLng myLocation) {
        // Centres at zoom 15 only when the map is ready and no position was known before; later
        // calls just store the value.
        if(googleMap!=null&&this.myLocation==null) {
            UtilsMapa.situarMapa(googleMap, myLocation, 15);
        }
        this.myLocation=myLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        // The caller's listener sees every fix before the map is touched.
        if(this.locationListener!=null)
            this.locationListener.onLocationChanged(location);

        // Centre the map only on the first known position
        if(googleMap!=null&&myLocation==null) {
            UtilsMapa.situarMapa(googleMap, new LatLng(this.location.getLatitude(),this.location.getLongitude()), myLocation==null?15:googleMap.getCameraPosition().zoom);
        }
        // Stored after the centring check, so that check still sees null on the first fix.
        myLocation = new LatLng(this.location.getLatitude(),this.location.getLongitude());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The caller's callback runs before the centring and permission handling below.
        if(onMapReadyCallback!=null)
            onMapReadyCallback.onMapReady(googleMap);
        // Handles a position that arrived before the map was ready.
        if(myLocation!=null) {
            UtilsMapa.situarMapa(googleMap, myLocation, 15);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        } else {
            // Without fine location permission the activity is asked to request it, and the
            // my-location layer stays off.
            activity.solicitarPermisosLocation(false);
        }
        // Hides the built-in location button because btn_mi_localizacion provides that action.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    public void onPause() {
        locationObjectListener.stopLocationUpdates();
    }
    
    public void onResume() {
        locationObjectListener.startLocationUpdates();
    }

    public LatLng getMyLocation() {
        return myLocation;
    }

    public void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    public LocationObjectListener getLocationObjectListener() {
        return locationObjectListener;
    }

    public void setLocationObjectListener(LocationObjectListener locationObjectListener) {
        this.locationObjectListener = locationObjectListener;
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public LocationListener getLocationListener() {
        return locationListener;
    }

    /**
     * Chainable setters that return this; unlike setMyLocation, myLocation never moves the camera,
     * and a non-null value also suppresses the first-fix centring.
     */
    public MapaNavegacionObject myLocation(LatLng myLocation) {
        this.myLocation = myLocation;
        return this;
    }

    public MapaNavegacionObject googleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
        return this;
    }

    public MapaNavegacionObject locationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
        return this;
    }

    public Marker addMarker(LatLng latLng,  BitmapDescriptor bitmapDescriptor){
        if (googleMap != null) {
            return googleMap.addMarker(new MarkerOptions().position(latLng).icon(bitmapDescriptor));
        }else return null;
    }
}
