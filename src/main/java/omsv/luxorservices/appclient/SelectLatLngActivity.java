/*
 * Map screen where the user moves the map under a fixed marker image and confirms the point at the
 * map centre. Intent extras control the starting point, a default point to compare it with,
 * whether the first location fix may move the map, whether the delete button shows, the marker
 * image and color, and whether saved client addresses are offered in search. MapaNavegacionObject
 * follows the activity lifecycle and feeds location updates. Picks in the search bar move the
 * camera, and camera move and idle callbacks hide and restore the controls. Select returns the
 * centre, the configured default and optionally the picked address; delete returns a null LAT_LNG.
 */
package omsv.luxorservices.appclient;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lansadex.materialwidget.PaperButton;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.XMLReference;
import com.brirolin.appconfig.base.SimpleBaseRecyclerViewAdapter;

import luxor.lansadex.library.DialogoRequestPermission;
import luxor.lansadex.library.UtilsMapa;
import luxor.lansadex.library.base.BaseSTActivity;
import luxor.lansadex.library.search_place.GooglePlacesSearcher;
import luxor.lansadex.library.search_place.entities.PredictionSearchable;
import luxor.lansadex.library.search_place.fragments.SearchPlacesBarFragment;
import luxor.lansadex.library.utils.PictUtil;

import omsv.luxorservices.appclient.base.MapaNavegacionObject;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.data.entities.Address;
import omsv.luxorservices.appclient.search_places.ClientAddressSearcher;

public class SelectLatLngActivity extends BaseSTActivity implements OnMapReadyCallback,
                                                                    LocationListener,
                                                                    DialogoRequestPermission.OnRequestPermission,
                                                                    GoogleMap.OnCameraMoveStartedListener,
                                                                    GoogleMap.OnCameraIdleListener {
    /**
     * These keys serve both for the incoming Intent and for the result Intent, so callers read
     * LAT_LNG back under the same name they sent it.
     */
    public static final String LAT_LNG= "omsv.luxorservices.appclient.SelectLatLngActivity.LAT_LNG";
    public static final String LAT_LNG_DEFAULT= "omsv.luxorservices.appclient.SelectLatLngActivity.LAT_LNG_DEFAULT";
    public static final String ON_LOCATION_CHANGE_FIRST= "omsv.luxorservices.appclient.SelectLatLngActivity.OnLocationChangeFirst";
    public static final String NO_DELETE= "omsv.luxorservices.appclient.SelectLatLngActivity.NO_DELETE";
    public static final String RESOURCE_ID= "omsv.luxorservices.appclient.SelectLatLngActivity.RESOURCE_ID";
    public static final String MARKER_COLOR= "omsv.luxorservices.appclient.SelectLatLngActivity.MARKER_COLOR";

    /**Boolean que indica que se debe devolver la direccion de cliente seleccionada**/
    public static final String PICK_CLIENT_ADDRESS= "omsv.luxorservices.appclient.SelectLatLngActivity.PICK_CLIENT_ADDRESS";
    public static final String CLIENT_ADDRESS= "omsv.luxorservices.appclient.SelectLatLngActivity.CLIENT_ADDRESS";

    @XMLReference(idRes = R.id.appbar)
    private Toolbar toolbar;
    @XMLReference(idRes = R.id.btn_eliminar)
    private FloatingActionButton btnEliminar;
    @XMLReference(idRes = R.id.marker)
    private ImageView imgMarker;
    /**
     * Starts as the caller's point and is overwritten with the camera target on select or null on
     * delete.
     */
    private LatLng latLng;
    /**
     * Compared with latLng to tell whether the caller passed a real point or just the default.
     */
    private LatLng latLngDef;
    private boolean onLocationChangeFirst;
    private MapaNavegacionObject mapaNavegacionObject;
    /**
     * Last received location; it is null until the first fix, which is how the first update is
     * told apart from later ones.
     */
    private Location locationFirs;
    private GoogleMap googleMap;
    @XMLReference(idRes = R.id.frame_search_places)
    private View frameSearchPlaces;
    private SearchPlacesBarFragment searchPlacesBarFragment;
    @XMLReference(idRes = R.id.btn_zoom_mas)
    private FloatingActionButton btnMas;
    @XMLReference(idRes = R.id.btn_zoom_menos)
    private FloatingActionButton btnMenos;
    @XMLReference(idRes = R.id.btn_select)
    private PaperButton btnSelect;
    /**
     * Set only by clicking a client address in search and never reset afterwards.
     */
    private Address addressSelected;

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        // getParcelableExtra yields null for a missing extra, and the null checks below rely on
        // that.
        latLng=getIntent().getParcelableExtra(LAT_LNG);
        latLngDef=getIntent().getParcelableExtra(LAT_LNG_DEFAULT);
        onLocationChangeFirst=getIntent().getBooleanExtra(ON_LOCATION_CHANGE_FIRST, false);

        mapaNavegacionObject = new MapaNavegacionObject(this, this, this);
        mapaNavegacionObject.inicializarVariables(savedInstanceState);

        searchPlacesBarFragment=new SearchPlacesBarFragment();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_search_places, searchPlacesBarFragment)
                .commit();

        GooglePlacesSearcher googlePlacesSearcher=new GooglePlacesSearcher(this, getString(R.string.google_maps_key));
        googlePlacesSearcher.setOnItemClickListener(new SimpleBaseRecyclerViewAdapter.OnItemClickListener<PredictionSearchable>() {
            @Override
            public void onItemClick(View itemView, PredictionSearchable predictionSearchable, boolean isLongClick) {
                // Search picks animate the camera to zoom 15; this is programmatic movement, so
                // the controls are not hidden.
                UtilsMapa.animateCameraTo(googleMap, predictionSearchable.getLatLng(), 15);
            }
        });

        ClientAddressSearcher clientAddressSearcher=new ClientAddressSearcher(this);
        clientAddressSearcher.setOnItemClickListener(new SimpleBaseRecyclerViewAdapter.OnItemClickListener<Address>() {
            @Override
            public void onItemClick(View itemView, Address address, boolean isLongClick) {
                // The address is stored before moving the camera so that select can return it
                // later.
                addressSelected=address;
                UtilsMapa.animateCameraTo(googleMap, address.getLatLng(), 15);
            }
        });

        // Google place search is always offered, and the client's own addresses are added only
        // when PICK_CLIENT_ADDRESS is true.
        searchPlacesBarFragment.getSearchFragment().subscribe(googlePlacesSearcher);

        if(getIntent().getBooleanExtra(PICK_CLIENT_ADDRESS, false)){
            searchPlacesBarFragment.getSearchFragment().subscribe(clientAddressSearcher);
        }
    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        setToolbar(toolbar);

        btnEliminar.setSize(FloatingActionButton.SIZE_MINI);
        btnMas.setSize(FloatingActionButton.SIZE_MINI);
        btnMenos.setSize(FloatingActionButton.SIZE_MINI);

        if(getIntent().getBooleanExtra(NO_DELETE, false)){
            btnEliminar.setVisibility(View.GONE);
        }

        // One color, colorPrimary unless MARKER_COLOR is given, tints the marker icon, the delete
        // button and the select button alike.
        int markerColor=getIntent().getIntExtra(MARKER_COLOR, ContextCompat.getColor(this, R.color.colorPrimary));
        imgMarker.setImageBitmap(buildBitmap(getIntent().getIntExtra(RESOURCE_ID, R.drawable.ic_pointer_mi_sitio), markerColor));
        btnEliminar.setBackgroundTintList(ColorStateList.valueOf(markerColor));
        btnEliminar.setRippleColor(markerColor);
        btnSelect.setColor(markerColor);
        btnSelect.setRippleColor(markerColor);
    }

    private Bitmap buildBitmap(int resource, int markerColor) {
        // The white pin background and the tinted icon are both resized to 45 dp square before
        // PictUtil merges them into one pin bitmap.
        Bitmap mapPin= Utils.getResizedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_white_back), Utils.dpToPx(this, 45), Utils.dpToPx(this, 45));
        Bitmap icon= Utils.getResizedBitmap(PictUtil.tintImage(BitmapFactory.decodeResource(getResources(), resource), markerColor), Utils.dpToPx(this, 45), Utils.dpToPx(this, 45));

        return PictUtil.mergeToPin(mapPin, icon);
    }

    @Override
    public void onResume() {
        super.onResume();

        mapaNavegacionObject.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        mapaNavegacionObject.onPause();
    }

    @Override
    public void onRequestPermissionAccept() {
        // The my-location layer is enabled only when at least one of the fine or coarse location
        // permissions is granted; otherwise this returns quietly.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        googleMap.setMyLocationEnabled(true);
    }

    @Override
    public void onRequestPermissionDeny() {}

    public LatLng getMiddlePointer() {
        if(googleMap!=null){
            // The camera target is the geographic point at the centre of the map view; before the
            // map is ready this is null, and select would then return a null LAT_LNG.
            return googleMap.getCameraPosition().target;
        }

        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Example: with ON_LOCATION_CHANGE_FIRST true and the caller passing its default as both
        // points, the first fix centres the map on the device at zoom 12. If the caller passes a
        // point different from the default, the first fix centres the map on that point instead.
        // In every other case, such as a missing point, the map is not moved.
        if(locationFirs==null && onLocationChangeFirst && latLng!=null && latLngDef!=null && latLng.equals(latLngDef)){
            UtilsMapa.situarMapa(googleMap, new LatLng(location.getLatitude(), location.getLongitude()), 12);
        }else{
            if(latLng!=null && latLngDef!=null && !latLng.equals(latLngDef)){
                if(locationFirs==null){
                    UtilsMapa.situarMapa(googleMap, latLng, 12);
                }
            }
        }

        // Assigned after the checks, so only the very first update sees locationFirs as null.
        locationFirs=location;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap=googleMap;
        // The camera listeners can be attached only now, because the map object does not exist
        // before this callback.
        this.googleMap.setOnCameraIdleListener(this);
        this.googleMap.setOnCameraMoveStartedListener(this);

        // When a starting point was given and no fix has arrived yet, it is handed to
        // MapaNavegacionObject as the current location.
        if(latLng!=null && locationFirs==null){
            mapaNavegacionObject.setMyLocation(latLng);
        }
    }

    @OnClick(idRes = R.id.btn_select)
    public void onSelectClick(View view){
        Intent data = new Intent();
        // The point is read at tap time, so it is wherever the user left the map centre.
        latLng=getMiddlePointer();
        data.putExtra(LAT_LNG, latLng);
        // The configured default is returned too, so the caller can tell an untouched default from
        // a chosen point, just as latLngDef does here.
        data.putExtra(LAT_LNG_DEFAULT, FactoryBL.getInstance(this).getConfiguracionBL().getLatLngDefault());
        if(getIntent().getBooleanExtra(PICK_CLIENT_ADDRESS, false)){
            data.putExtra(CLIENT_ADDRESS, addressSelected);
        }

        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(idRes = R.id.btn_eliminar)
    public void onEliminarClick(View view){
        Intent data = new Intent();
        latLng=null;
        // The cast picks the putExtra(String, Parcelable) overload; a bare null would be ambiguous
        // between overloads.
        data.putExtra(LAT_LNG, (Parcelable)null);

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_select_latlng;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Only user gestures hide the search bar and buttons; camera moves made by code leave them
        // visible.
        if(reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE){
            hideView(frameSearchPlaces);
            hideView(btnEliminar);
            hideView(btnSelect);
        }
    }

    @Override
    public void onCameraIdle() {
        showView(frameSearchPlaces);
        // NO_DELETE keeps the delete button hidden even after the camera settles.
        if(!getIntent().getBooleanExtra(NO_DELETE, false)){
            showView(btnEliminar);
        }
        showView(btnSelect);
    }
}
