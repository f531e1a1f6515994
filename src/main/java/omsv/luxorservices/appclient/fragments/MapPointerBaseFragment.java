/*
 * A map fragment for picking a point by moving the camera under a fixed pointer image. When the
 * camera stops, the centre is reported to an optional listener and turned into an address off the
 * main thread, which fills the autocomplete box. The host's saved places are drawn as markers when
 * the map becomes ready and again on each resume. Tapping a marker stores its Address so the next
 * camera stop keeps it, while any other stop clears it. The first location fix centres the map,
 * and every fix is passed on to an optional listener a second later.
 */
package omsv.luxorservices.appclient.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.XMLReference;

import java.util.HashMap;
import java.util.List;

import luxor.lansadex.library.UtilsMapa;
import luxor.lansadex.library.base.BaseSTActivity;
import luxor.lansadex.library.base.BaseSTFragment;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.base.MapaNavegacionObject;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.data.entities.Address;
import omsv.luxorservices.appclient.interfaces.IMapPointerBaseFragment;
import omsv.luxorservices.appclient.interfaces.IMapPointerFragmentLIstener;

public class MapPointerBaseFragment extends BaseSTFragment<IMapPointerBaseFragment> implements OnMapReadyCallback, LocationListener, PlaceSelectionListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener
{
    private GoogleMap googleMap;
    private AutocompleteSupportFragment supportPlaceAutocompleteFragment;
    /**
     * Saved place chosen by tapping its marker; reset to null whenever the camera stops for any
     * other reason.
     */
    private Address eSitio;

    private MapaNavegacionObject mapaNavegacionObject;
    /**
     * Last address text, taken from a chosen Place or from the camera-centre lookup; null until
     * either happens.
     */
    private String textoBusqueda;
    /**
     * Holds only the first location fix, because later fixes never replace it.
     */
    private Location myLocation;

    private LocationListener locationListener;

    @XMLReference(idRes = R.id.marker)
    private ImageView imgPointer;

    private OnMapReadyCallback onMapReadyCallback;
    private IMapPointerFragmentLIstener iMapPointerFragmentLIstener;
    /**
     * Drawable resource for the pointer image; applied in onResume, so it must be set before the
     * fragment resumes.
     */
    private int res;

    /**
     * Links each marker drawn by pintarMarkers to its Address, so clicks can find the place and
     * redraws remove only these markers.
     */
    private HashMap<Marker, Address> markersSitios = new HashMap<>();
    @Override
    protected int viewResource() {
        return R.layout.fragment_map_pointer;
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        // The helper receives the activity, root view and child fragment manager plus this
        // fragment twice; its onPause and onResume are driven from this fragment's lifecycle.
        mapaNavegacionObject = new MapaNavegacionObject((BaseSTActivity)getActivity(), getView(), getChildFragmentManager(),  this, this);
        mapaNavegacionObject.inicializarVariables(savedInstanceState);
    }

    public void setiMapPointerFragmentLIstener(IMapPointerFragmentLIstener iMapPointerFragmentLIstener) {
        this.iMapPointerFragmentLIstener = iMapPointerFragmentLIstener;
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setSupportPlaceAutocompleteFragment(AutocompleteSupportFragment supportPlaceAutocompleteFragment) {
        this.supportPlaceAutocompleteFragment = supportPlaceAutocompleteFragment;
    }

    @Override
    protected void instaciarIGU(Bundle savedInstanceState, View view) {
    }

    public MapaNavegacionObject getMapaNavegacionObject() {
        return mapaNavegacionObject;
    }

    public String getTextoBusqueda() {
        return textoBusqueda;
    }

    public ImageView getImgPointer() {
        return imgPointer;
    }
    @Override
    public void onError(Status status) {
    }

    @Override
    public void onPlaceSelected(Place place) {
        // Zooms to the place at level 15; the camera stop that follows overwrites textoBusqueda
        // with the looked-up address.
        textoBusqueda = place.getAddress().toString().trim();
        UtilsMapa.animateCameraTo(googleMap, place.getLatLng(), 15);
    }

    /**
     * The camera target is the point under the centred pointer image.
     */
    public LatLng getMiddlePointer(){
        if(googleMap != null) {
            return googleMap.getCameraPosition().target;
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        mapaNavegacionObject.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        mapaNavegacionObject.onResume();
        // The cast requires the host listener to implement IMapPointerBaseFragment; redrawing here
        // shows saved places changed while the fragment was paused.
        pintarMarkers(((IMapPointerBaseFragment)listener).getMisSitios());

        imgPointer.setImageResource(res);
    }


    public void setOnMapReadyCallback(OnMapReadyCallback onMapReadyCallback) {
        this.onMapReadyCallback = onMapReadyCallback;
    }

    public void pintarMarkers(List<Address> listaAddress){
        if(googleMap != null) {
            // Only the saved-place markers are replaced; others on the map (the nearby drivers')
            // stay.
            for (Marker marker : markersSitios.keySet())
                marker.remove();
            markersSitios.clear();
            for ( Address address : listaAddress) {
                // The icon is a square 11% of the screen width: 1080 px wide gives 1080 * 0.11 =
                // 118.8, truncated to 118 px.
                int width = getResources().getDisplayMetrics().widthPixels;
                final int markerWidth = (int) (width * 0.11);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pointer_mi_sitio);
                BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(Utils.getResizedBitmap(bitmap, markerWidth, markerWidth));
                final MarkerOptions markerOptions = new MarkerOptions().position(address.getLatLng()).icon(markerIcon);
                // The Marker returned by addMarker is the key later looked up in onMarkerClick.
                markersSitios.put(googleMap.addMarker(markerOptions), address);
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a result for request code 77 that asked for the single fine-location permission is
        // handled; any other result goes only to super.
        if(requestCode == 77 && permissions.length == 1 && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)){
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission is checked again before the my-location layer is turned on; if it is
                // missing, the host is asked again with false.
                if(ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                    googleMap.setMyLocationEnabled(true);
                } else {
                    listener.solicitarPermisosLocation(false);
                }
            }
        }
    }

    public Location getMyLocation() {
        return myLocation;
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Only the first fix moves the map, at zoom 15, so later fixes leave the camera where the
        // user put it.
        if(myLocation == null) {
            UtilsMapa.situarMapa(googleMap, new LatLng(location.getLatitude(), location.getLongitude()), 15f);
            myLocation = location;
        }
        // Forwarding waits 1000 ms on the view's queue and reads locationListener when it runs, so
        // a listener set in between still gets the fix.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(locationListener != null)
                    locationListener.onLocationChanged(location);
            }
        }, 1000);
    }
    /**
     * Set by onMarkerClick and consumed by the next onCameraIdle.
     */
    private boolean huboClick;
    @Override
    public void onCameraIdle() {
        // A marker tap moves the camera, and the stop that follows sees huboClick true, so eSitio
        // is kept and the flag is reset; a pan by the user clears eSitio.
        if(!huboClick) {
            eSitio = null;
        } else {
            huboClick = false;
        }
        if(iMapPointerFragmentLIstener != null) iMapPointerFragmentLIstener.onCameraChangueListener(this, googleMap.getCameraPosition().target);
        // Resolve the address of the map centre in the background and show it in the search box
        new AsyncTask<LatLng, String, String>() {
            @Override
            protected String doInBackground(LatLng... latLngs) {
                String calle = UtilsMapa.getDireccion(getActivity(), latLngs[0]);

                return calle;
            }

            @Override
            protected void onPostExecute(String s) {
                textoBusqueda = s;
                // textoBusqueda is always updated, but the box text changes only if an
                // autocomplete fragment was supplied.
                if(supportPlaceAutocompleteFragment != null)
                    supportPlaceAutocompleteFragment.setText(textoBusqueda);
            }

        }.execute(googleMap.getCameraPosition().target);

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The external callback runs before the map is stored and before the default position and
        // listeners below are set.
        if(onMapReadyCallback != null){
            onMapReadyCallback.onMapReady(googleMap);
        }
        this.googleMap = googleMap;
        if (googleMap != null) {
            // Starts at the configured default point at zoom 13; the first location fix later
            // moves it to zoom 15.
            UtilsMapa.situarMapa(googleMap, FactoryBL.getInstance(getActivity()).getConfiguracionBL().getLatLngDefault(), 13.0f);
            if(ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                googleMap.setMyLocationEnabled(true);
            } else {
                listener.solicitarPermisosLocation(false);
            }

            googleMap.setOnCameraIdleListener(this);
            googleMap.setOnMarkerClickListener(this);

            // Hides the built-in my-location button while keeping the location layer.
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            pintarMarkers(((IMapPointerBaseFragment)listener).getMisSitios());
        }
    }

    public Address geteSitio() {
        return eSitio;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        huboClick = true;
        eSitio = markersSitios.get(marker);
        // Returning false keeps the default marker-click behaviour, which moves the camera and so
        // causes the camera stop that reads huboClick.
        return false;
    }
}
