/*
 * Runs the main map screen where the client picks a pickup point, and optionally a destination, by
 * panning the map under a fixed pointer. A horizontal pager shows the estimated fare for each
 * service type, and the screen then starts a request. inicializarVariables builds the business
 * objects, adapters, near-driver controller and search bar, and instanciarAsignarIGU wires the
 * drawer, the menu list with its sliding footer, and the pager. Once onMapReady stores the map,
 * each camera stop goes through onCameraIdle to calcularyMostrarCobro, then DirectionsRest, then
 * updateResults, which writes the fares into the shared requestCareerTypes list. The flag
 * destination, latLngOrig, originMarker, addressOrigen, addressDestination and huboClick hold the
 * selection state across these calls. onResume may instead send the user to SMS verification, a
 * forced password change or the profile screen before it syncs client data.
 */
package omsv.luxorservices.appclient;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.lansadex.materialwidget.PaperButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.TipoLetra;
import com.brirolin.appconfig.annotations.XMLReference;
import com.brirolin.appconfig.base.IDialogoConfirmarOkCancel;
import com.brirolin.appconfig.base.SimpleBaseRecyclerViewAdapter;
import com.brirolin.appconfig.entidades.TipoAlerta;
import com.brirolin.appconfig.entities.Directions.TextValue;
import com.brirolin.appconfig.rest.DirectionsRest;
import com.brirolin.appconfig.rest.params.DirectionsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import luxor.lansadex.library.DialogoRequestPermission;
import luxor.lansadex.library.MenuAdapter;
import luxor.lansadex.library.TermsActivityCheck;
import luxor.lansadex.library.UtilsMapa;
import luxor.lansadex.library.entities.PinSended;
import luxor.lansadex.library.entities.RequestCareer;
import luxor.lansadex.library.search_place.GooglePlacesSearcher;
import luxor.lansadex.library.search_place.entities.PredictionSearchable;
import luxor.lansadex.library.search_place.fragments.SearchPlacesBarFragment;
import luxor.lansadex.library.utils.DrawerArrowDrawable;
import luxor.lansadex.library.utils.QuickReturnListView;

import omsv.luxorservices.appclient.address.AddressActivity;
import omsv.luxorservices.appclient.address.AddressesActivity;
import omsv.luxorservices.appclient.base.MapaNavegacionObject;
import omsv.luxorservices.appclient.base.SesionActivity;
import omsv.luxorservices.appclient.business.AddressBL;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.TariffConfigBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.business.ZoneBL;
import omsv.luxorservices.appclient.career_hist.RequestCareerHistActivity;
import omsv.luxorservices.appclient.data.entities.Address;
import omsv.luxorservices.appclient.data.entities.ReqCareerType;
import omsv.luxorservices.appclient.data.entities.TariffConfig;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.fragments.IRequestCareerType;
import omsv.luxorservices.appclient.gcm.RegistrationSTChIntentService;
import omsv.luxorservices.appclient.interfaces.IMapPointerBaseFragment;
import omsv.luxorservices.appclient.request.NearDriversController;
import omsv.luxorservices.appclient.request.RequestCareerInProgressActivity;
import omsv.luxorservices.appclient.request.SearchDriverActivity;
import omsv.luxorservices.appclient.request.adapters.RequestCareerTypeAdapter;
import omsv.luxorservices.appclient.request.fragments.RequestCareerTypeFragment;
import omsv.luxorservices.appclient.rest.Taxi.GetClientSincroRest;
import omsv.luxorservices.appclient.rest.Taxi.GetRequestCareersRest;
import omsv.luxorservices.appclient.search_places.ClientAddressSearcher;
import omsv.luxorservices.appclient.sesion.CambiarPasswordActivity;
import omsv.luxorservices.appclient.sesion.CambiarPasswordObligatoriaActivity;
import omsv.luxorservices.appclient.sesion.PerfilActivity;
import omsv.luxorservices.appclient.utils.Const;
import omsv.luxorservices.appclient.verify_number.profile.VerifySmsProfileActivity;

public class MainActivityLuxor extends SesionActivity implements AdapterView.OnItemClickListener, IRequestCareerType, LocationListener, OnMapReadyCallback, IMapPointerBaseFragment, GoogleMap.OnCameraIdleListener,GoogleMap.OnMarkerClickListener {

    /**
     * Drawer menu codes; they are used as case labels in onItemClick, so every code must stay
     * distinct.
     */
    public static final int MENU_WHATSAPP_CENTRAL = 8;
    public static final int MENU_LLAMAR_CENTRAL = 7;
    /**
     * States of the sliding-footer state machine in the menu list's onScroll listener.
     */
    private static final int STATE_ONSCREEN = 0;
    private static final int STATE_OFFSCREEN = 1;
    private static final int STATE_RETURNING = 2;
    public static final int MENU_MI_PERFIL = 1;// VER Y EDITAR DATOS DEL USUARIO
    public static final int MENU_MIS_CARRERAS = 2;// CONSULTAR LAS CARRERAS
    public static final int MENU_CAMBIAR_CONTRASENA = 6;//CAMBIAR CONTRASEÑA
    public static final int MENU_MIS_LUGARES_FAVORITOS = 3;//AGREGAR HOGAR OFICINA O LUGARES FAVORITOS
    public static final int MENU_SHARE = 4;//SHARE APLICACION
    public static final int MENU_TERMINOS_CONDICIONES = 5;//TERMINOS Y CONDICIONES
    public static final int MENU_CERRAR_SESION = 100;//CERRAR SESION

    @XMLReference(idRes = R.id.lst_menu_items)
    private QuickReturnListView lstMenu;
    @XMLReference(idRes = R.id.footer)
    private LinearLayout mQuickReturnView;
    /**
     * Footer height in pixels, measured on each layout pass; it stays 0 until the first layout, so
     * before that any positive scroll pushes the footer offscreen.
     */
    private int mQuickReturnHeight;
    @XMLReference(idRes = R.id.drawer_indicator)
    private ImageView drawerIndicator;
    private DrawerArrowDrawable drawerArrowDrawable;
    /**
     * Last slide fraction reported for the navigation drawer, from 0 (closed) to 1 (open), passed
     * to the arrow drawable.
     */
    private float offset;
    private boolean flipped;
    /**
     * Scroll position of the menu list from its computed scroll offset; 0 until
     * QuickReturnListView reports that the offset is computed.
     */
    private int mScrollY;
    /**
     * mState drives the footer state machine; mMinRawY is the scroll position the footer offset is
     * measured from while it is offscreen or returning.
     */
    private int mState = STATE_ONSCREEN, mMinRawY = 0;
    private TranslateAnimation anim;
    private ConfigSTClient configBL;
    @XMLReference(idRes = R.id.img_foto)
    private SimpleDraweeView imgPerfil;
    @XMLReference(idRes = R.id.marker)
    private ImageView imgPointer;
    @XMLReference(idRes = R.id.drawer_layout)
    private DrawerLayout drawerLayout;
    @XMLReference(idRes = R.id.appbar)
    private Toolbar appbar;
    @XMLReference(idRes = R.id.vp_request_career_type)
    private ViewPager vpRequestCareerType;

    // INFORMACION USUARIO
    @XMLReference(idRes = R.id.lbl_nombre_completo, tipo = TipoLetra.BOLD)
    private TextView lblNombreCompleto;
    @XMLReference(idRes = R.id.lbl_nickname, tipo = TipoLetra.BOLD)
    private TextView lblNickame;
    @XMLReference(idRes = R.id.lbl_phone)
    private TextView lblPhone;

    @XMLReference(idRes = R.id.ly_location_message)
    public View lyLocationMessage;
    /**
     * Null until the first location fix or a handled geo link; while it is null, onLocationChanged
     * centres the map, and onGPSDisabled may show the location banner.
     */
    private Location myLocation;

    /**
     * The list is handed to the pager adapter and later changed only in place (clear/addAll,
     * setnTariffedAmount), each time followed by notifyDataSetChanged.
     */
    private List<ReqCareerType> requestCareerTypes = new ArrayList<>();
    private RequestCareerTypeAdapter requestCareerTypeAdapter;

    @XMLReference(idRes = R.id.lbl_mensaje_consorcio)
    private TextView lblMensajeConsorcio;
    @XMLReference(idRes = R.id.btn_solo_origen)
    private PaperButton btnSoloOrigen;
    /**
     * True while the user is choosing a destination with the origin frozen; false in origin-only
     * mode. Only accionOrigenDestino toggles it.
     */
    private boolean destination;

    private MapaNavegacionObject mapaNavegacionObject;

    private NearDriversController nearDriversController;
    protected MenuAdapter menuAdapter;
    private luxor.lansadex.library.entidades.Menu menuPerfil;
    private Menu menu;

    private AddressBL addressBL;

    /**
     * Keeps the menu in a field because initCompanyInd looks up the personal/business item in it,
     * so initCompanyInd may run only after this has stored the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_luxor, menu);
        this.menu = menu;
        initCompanyInd();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The personal and business items save the flag through UsuarioBL and then refresh the
        // icon and title of the combined action_cmp_psn item.
        int id = item.getItemId();
        if (id == R.id.action_address) {
            acccionAddress();
            return true;
        }
        if (id == R.id.action_personal) {
            UsuarioBL.setCompanyInd(this, false);
            initCompanyInd();
            return true;
        }
        if (id == R.id.action_business) {
            UsuarioBL.setCompanyInd(this, true);
            initCompanyInd();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens AddressActivity prefilled with the coordinates under the map centre; before the map is
     * ready there is no centre, and the tap does nothing.
     */
    public void acccionAddress() {
        LatLng latLng = getMiddlePointer();
        if (latLng != null) {
            Address address = new Address();
            address.setNLat(latLng.latitude);
            address.setNLng(latLng.longitude);
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtra(AddressActivity.ADDRESS, address);
            startActivity(intent);
        }
    }

    /**
     * The camera target is the point at the map centre, under the fixed pointer image; returns
     * null until onMapReady has stored the map.
     */
    public LatLng getMiddlePointer() {
        if (googleMap != null) {
            return new LatLng(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude);
        } else {
            return null;
        }
    }

    /**
     * Reads the stored company flag and sets the toolbar item to a business icon titled "Empresa"
     * or a person icon titled "Persona".
     */
    public void initCompanyInd() {
        MenuItem item = menu.findItem(R.id.action_cmp_psn);
        if (UsuarioBL.getCompanyInd(this)) {
            item.setIcon(R.drawable.ic_action_business);
            item.setTitle("Empresa");
        } else {
            item.setIcon(R.drawable.ic_action_person);
            item.setTitle("Persona");
        }
    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        setSupportActionBar(appbar);

        final Resources resources = getResources();
        drawerArrowDrawable = new DrawerArrowDrawable(resources);
        drawerArrowDrawable.setStrokeColor(ContextCompat.getColor(this, R.color.main_text_color));
        drawerIndicator.setImageDrawable(drawerArrowDrawable);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Only the navigation drawer drives the arrow. Its flip state changes only near
                // the ends of the slide (at least 0.995 open, at most 0.005 closed), so it does
                // not toggle mid-slide, while the shape follows every offset.
                if (drawerView.getId() == R.id.navview) {
                    offset = slideOffset;
                    if (slideOffset >= 0.995) {
                        flipped = true;
                        drawerArrowDrawable.setFlip(flipped);
                    } else if (slideOffset <= 0.005) {
                        flipped = false;
                        drawerArrowDrawable.setFlip(flipped);
                    }
                    drawerArrowDrawable.setParameter(offset);
                }
            }
        });

        // A formatted clock becomes the first footer row of the menu list, with 10 dp padding on
        // each side converted to pixels.
        final STClientFormatClock clock = new STClientFormatClock(this);
        clock.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        clock.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        clock.setPadding((int) Utils.pxFromDp(this, 10), (int) Utils.pxFromDp(this, 10), (int) Utils.pxFromDp(this, 10), (int) Utils.pxFromDp(this, 10));
        clock.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setRegularTypeFace(clock);
        lstMenu.addFooterView(clock);
        lstMenu.setAdapter(menuAdapter);
        lstMenu.setOnItemClickListener(this);

        // A blank footer row as tall as the sliding footer's declared height adds bottom space to
        // the list, so its last rows can scroll clear of the footer that overlays them.
        View view = new View(this);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mQuickReturnView.getLayoutParams().height));
        lstMenu.addFooterView(view);

        lblMensajeConsorcio.setText(configBL.getTextoCC());

        // Heights are known only after layout, so the footer height and the list's computed scroll
        // are refreshed on every global layout pass.
        lstMenu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mQuickReturnHeight = mQuickReturnView.getHeight();
                lstMenu.computeScrollY();
            }
        });
        lstMenu.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Example with footer height 100. While onscreen the footer moves with the scroll, and
            // at rawY 150 it goes offscreen with mMinRawY 150. Scrolling on to 300 raises mMinRawY
            // to 300, and a scroll back to 280 switches to returning. At 260 the offset is
            // (260-300)+100 = 60, so the footer slides back. At 190 it would be -10, so it is
            // clamped to 0 and mMinRawY becomes 290.
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mScrollY = 0;
                int translationY = 0;
                if (lstMenu.scrollYIsComputed()) {
                    mScrollY = lstMenu.getComputedScrollY();
                }
                int rawY = mScrollY;
                switch (mState) {
                    case STATE_OFFSCREEN:
                        if (rawY >= mMinRawY) {
                            mMinRawY = rawY;
                        } else {
                            mState = STATE_RETURNING;
                        }
                        translationY = rawY;
                        break;
                    case STATE_ONSCREEN:
                        if (rawY > mQuickReturnHeight) {
                            mState = STATE_OFFSCREEN;
                            mMinRawY = rawY;
                        }
                        translationY = rawY;
                        break;
                    case STATE_RETURNING:
                        // The offset counts back from a full footer height by how far the list has
                        // scrolled up since mMinRawY.
                        translationY = (rawY - mMinRawY) + mQuickReturnHeight;
                        System.out.println(translationY);
                        if (translationY < 0) {
                            translationY = 0;
                            mMinRawY = rawY + mQuickReturnHeight;
                        }
                        // Reaching the top of the list always snaps the footer fully into view and
                        // resets to the onscreen state.
                        if (rawY == 0) {
                            mState = STATE_ONSCREEN;
                            translationY = 0;
                        }
                        // Scrolling down again past one footer height while returning hides the
                        // footer again, and measuring restarts from this position.
                        if (translationY > mQuickReturnHeight) {
                            mState = STATE_OFFSCREEN;
                            mMinRawY = rawY;
                        }
                        break;
                }
                // On API levels up to 11 the footer is placed by a zero-duration
                // TranslateAnimation that keeps its end state; newer levels set the view's
                // translation directly.
                if (Build.VERSION.SDK_INT <= 11) {
                    anim = new TranslateAnimation(0, 0, translationY, translationY);
                    anim.setFillAfter(true);
                    anim.setDuration(0);
                    mQuickReturnView.startAnimation(anim);
                } else
                    mQuickReturnView.setTranslationY(translationY);
            }
        });

        vpRequestCareerType.setAdapter(requestCareerTypeAdapter);
        // With clipping off and 120 dp side padding, the neighbouring service-type pages show
        // beside the current one, and a limit of 3 keeps up to three pages on each side attached.
        vpRequestCareerType.setClipToPadding(false);
        vpRequestCareerType.setPageMargin(24);
        vpRequestCareerType.setPadding(Utils.dpToPx(this, 120), 8, Utils.dpToPx(this, 120), 8);
        vpRequestCareerType.setOffscreenPageLimit(3);
        vpRequestCareerType.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ((RequestCareerTypeFragment) ((RequestCareerTypeAdapter) vpRequestCareerType.getAdapter()).getItem(position)).scaleImage(1.0f - (RATIO_SCALE * positionOffset));
                if (position + 1 < vpRequestCareerType.getAdapter().getCount())
                    ((RequestCareerTypeFragment) ((RequestCareerTypeAdapter) vpRequestCareerType.getAdapter()).getItem(position + 1)).scaleImage((1.0f - RATIO_SCALE) + (positionOffset * RATIO_SCALE));
            }

            @Override
            public void onPageSelected(int position) {
                // The type id is unboxed to int and narrowed to short for the near-driver filter,
                // so ids outside the short range would wrap.
                nearDriversController.onRequestCareerTypeIdChange((short) (int) requestCareerTypes.get(position).getNRequestCareerTypeId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once scrolling stops, the scales are snapped to exact values: 1 for the current
                // page and 1-RATIO_SCALE for its neighbours, with each neighbour index checked
                // against the bounds.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    ((RequestCareerTypeFragment) ((RequestCareerTypeAdapter) vpRequestCareerType.getAdapter()).getItem(vpRequestCareerType.getCurrentItem())).scaleImage(1f);
                    if (vpRequestCareerType.getCurrentItem() > 0)
                        ((RequestCareerTypeFragment) ((RequestCareerTypeAdapter) vpRequestCareerType.getAdapter()).getItem(vpRequestCareerType.getCurrentItem() - 1)).scaleImage(1.0f - RATIO_SCALE);
                    if (vpRequestCareerType.getCurrentItem() + 1 < vpRequestCareerType.getAdapter().getCount())
                        ((RequestCareerTypeFragment) ((RequestCareerTypeAdapter) vpRequestCareerType.getAdapter()).getItem(vpRequestCareerType.getCurrentItem() + 1)).scaleImage(1.0f - RATIO_SCALE);
                }
            }
        });
    }

    /**
     * Fraction by which pages next to the selected one shrink; at 0.3 they are drawn at 70%.
     */
    private float RATIO_SCALE = 0.3f;

    /**
     * Marks the frozen origin; it exists only while destination is true and is removed when the
     * user returns to origin-only mode.
     */
    private Marker originMarker;

    private TariffConfigBL tariffConfigBL;

    private ZoneBL zoneBL;

    private GoogleMap googleMap;

    /**
     * Refreshes the pager and moves the near-driver search to the origin first. A route is
     * requested only in destination mode with two different points; otherwise prices are computed
     * with zero distance and duration. Right after entering destination mode both points are the
     * same centre, so no request is made.
     */
    public void calcularyMostrarCobro(final LatLng origen, final LatLng destino) {
        requestCareerTypeAdapter.notifyDataSetChanged();
        nearDriversController.onLocationChange(origen);
        if (destination && !origen.equals(destino)) {
            new DirectionsRest(this, new DirectionsParams(origen.latitude, origen.longitude, destino.latitude, destino.longitude, getString(R.string.google_api_key))) {
                @Override
                public void onSuccess(TextValue distance, TextValue duration, String polyline) {
                    // The reply can arrive after the user has left destination mode; in that case
                    // it is dropped, so no route or route-based prices appear.
                    if (!destination)
                        return;
                    // updateResults removes the previous route polyline, so it must run before the
                    // new polyline is added and stored below, or the new route would be removed
                    // instead.
                    updateResults(context, distance.getValue(), duration.getValue(), origen, destino);
                    // The same point list is reused for every route; it is cleared and refilled
                    // with the decoded points before being set on the new polyline.
                    latLngs.clear();
                    latLngs.addAll(UtilsMapa.decodePoly(polyline));
                    polylineSeguimiento = googleMap.addPolyline(new PolylineOptions().color(ContextCompat.getColor(context, R.color.colorPrimary)).geodesic(true).visible(true).width(10));
                    polylineSeguimiento.setPoints(latLngs);
                }

                @Override
                public void onNoResults() {
                    // Without a route the straight-line distance is used and duration is estimated
                    // in seconds at 15 km/h, as distance/1000/15*3600. For 4500 that is 1080.
                    float distance = UtilsMapa.getDistance(origen, destino);
                    updateResults(context, distance, (long) ((distance / 1000) / 15 * 3600), origen, destino);
                }
            }.call();
        } else
            updateResults(this, 0d, 0l, origen, destino);
    }

    public void updateResults(final Context context, final double distance, final long duration, final LatLng origen, final LatLng destino) {
        // The tariff zone depends only on the origin, and each service type's tariff configuration
        // is looked up for that zone.
        Integer zonaId = zoneBL.insideZoneId(origen);
        Double cero = 0d;
        // In destination mode every type gets an estimated price from duration, distance, both
        // points and the server calendar from UsuarioBL; in origin-only mode a type shows its
        // fixed amount, or 0 when it has none.
        if (destination)
            for (final ReqCareerType rct : requestCareerTypes) {
                final TariffConfig tfc = tariffConfigBL.getTariffConfigByRequestCareerTypeId(rct.getNRequestCareerTypeId(), zonaId);
                rct.setnTariffedAmount(configBL.calcEstimatedTariffedPrice(tfc, duration, distance, origen, destino, true, UsuarioBL.getServerCalendar(context), null, new ArrayList(), cero, cero, null).getnAmount());
            }
        else
            for (final ReqCareerType rct : requestCareerTypes) {
                final TariffConfig tfc = tariffConfigBL.getTariffConfigByRequestCareerTypeId(rct.getNRequestCareerTypeId(), zonaId);
                if (tfc.getNFixedAmount() != null)
                    rct.setnTariffedAmount(tfc.getNFixedAmount());
                else
                    rct.setnTariffedAmount(0d);
            }
        // The fares are written into the shared list objects, so the pager shows them only after
        // this notify; the old route line is then taken off the map.
        requestCareerTypeAdapter.notifyDataSetChanged();
        if (polylineSeguimiento != null)
            polylineSeguimiento.remove();
    }

    @OnClick(idRes = R.id.btn_solo_origen)
    public void accionOrigenDestino(View view) {
        // Ignoring taps before the map is ready keeps latLngOrig and originMarker from being built
        // without a map centre.
        if (googleMap == null)
            return;
        destination = !destination;
        // Leaving destination mode clears the chosen destination, the route points and the origin
        // marker, sends the camera back to the saved origin, and prices the centre as both ends.
        if (!destination) {
            btnSoloOrigen.setText("ELEGIR DESTINO");
            imgPointer.setImageResource(R.drawable.ic_map_inicio);
            // Clearing addressDestination makes a later request use the map centre unless a saved
            // place is tapped again.
            addressDestination = null;
            latLngs.clear();
            originMarker.remove();
            originMarker = null;
            UtilsMapa.animateCameraTo(googleMap, latLngOrig);
            calcularyMostrarCobro(getMiddlePointer(), getMiddlePointer());
        } else {
            // Entering destination mode freezes the current centre as the origin and marks it. The
            // icon is 11% of the screen width, for example 118 px on a 1080 px wide screen.
            latLngOrig = getMiddlePointer();
            int size = (int) (getResources().getDisplayMetrics().widthPixels * 0.11d);
            originMarker = googleMap.addMarker(new MarkerOptions().position(latLngOrig).icon(BitmapDescriptorFactory.fromBitmap(Utils.getResizedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_inicio), size, size))));
            btnSoloOrigen.setText("SOLO ORIGEN");
            imgPointer.setImageResource(R.drawable.ic_map_fin);
            // The centre pointer now marks the destination, and pricing runs from the frozen
            // origin to the centre.
            calcularyMostrarCobro(latLngOrig, getMiddlePointer());
        }
    }

    /**
     * An empty fixed-size list returned to the base class, so this screen asks for no extra
     * notification actions.
     */
    private List<String> notificationRegisterAction = Arrays.asList();


    @OnClick(idRes = R.id.drawer_indicator)
    public void accionImagenIndicator(View view) {
        if (drawerLayout.isDrawerVisible(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
            drawerLayout.openDrawer(GravityCompat.START);
    }

    private SearchPlacesBarFragment searchPlacesBarFragment;

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        configBL = FactoryBL.getInstance(this).getConfiguracionBL();
        tariffConfigBL = FactoryBL.getInstance(this).getTariffConfigBL();
        zoneBL = FactoryBL.getInstance(this).getZoneBL();
        GlobalSTClient.getInstance().generarPushId(this, RegistrationSTChIntentService.class);
        menuAdapter = new MenuAdapter(this, getMenu());
        addressBL = FactoryBL.getInstance(this).getAddressBL();
        // The stored service types are copied into a new list that belongs to this screen, and
        // that list is the one given to the pager adapter.
        requestCareerTypes = new ArrayList<>(FactoryBL.getInstance(this).getReqCareerTypeBL().getReqCareerTypes());
        requestCareerTypeAdapter = new RequestCareerTypeAdapter(getSupportFragmentManager(), requestCareerTypes);
        nearDriversController = new NearDriversController(this, Short.valueOf((short) 0));
        mapaNavegacionObject = new MapaNavegacionObject(this, this, this);
        mapaNavegacionObject.inicializarVariables(savedInstanceState);
        searchPlacesBarFragment = new SearchPlacesBarFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_search_places, searchPlacesBarFragment).commit();
        // Two searchers feed the same search bar, the client's saved addresses and place
        // predictions. Picking a result from either one moves the camera at zoom 15, and when the
        // camera stops onCameraIdle recomputes the prices.
        GooglePlacesSearcher googlePlacesSearcher = new GooglePlacesSearcher(this, getString(R.string.google_maps_key));
        googlePlacesSearcher.setOnItemClickListener(new SimpleBaseRecyclerViewAdapter.OnItemClickListener<PredictionSearchable>() {
            @Override
            public void onItemClick(View view, PredictionSearchable object, boolean isLongClick) {
                UtilsMapa.animateCameraTo(googleMap, object.getLatLng(), 15);
            }
        });
        ClientAddressSearcher clientAddressSearcher = new ClientAddressSearcher(this);
        clientAddressSearcher.setOnItemClickListener(new SimpleBaseRecyclerViewAdapter.OnItemClickListener<Address>() {
            @Override
            public void onItemClick(View view, Address object, boolean isLongClick) {
                UtilsMapa.animateCameraTo(googleMap, object.getLatLng(), 15);
            }
        });
        searchPlacesBarFragment.getSearchFragment().subscribe(clientAddressSearcher);
        searchPlacesBarFragment.getSearchFragment().subscribe(googlePlacesSearcher);
    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_main_luxor;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then leaves destination mode, and only otherwise does
        // the default back action.
        if (drawerLayout.isDrawerVisible(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else if (destination)
            accionOrigenDestino(null);
        else
            super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nearDriversController.onPause();
        mapaNavegacionObject.onPause();
    }

    /**
     * Handles a geo link whose query looks like "q=10.5,20.25". Removing "q=" and splitting on
     * commas gives latitude 10.5 and longitude 20.25. The method then toggles the
     * origin/destination mode and records the point as the user's location. Any parse failure,
     * such as a missing second part or a non-number, is ignored.
     */
    public void processGeoIntent() {
        Uri uri = getIntent().getData();
        if (uri != null && Utils.isNotNullEmpty(uri.getScheme()) && uri.getScheme().equals("geo") && Utils.isNotNullEmpty(uri.getQuery()))
            try {
                String query[] = uri.getQuery().replace("q=", "").split(",");
                double lat = Double.parseDouble(query[0]);
                double lng = Double.parseDouble(query[1]);
                accionOrigenDestino(null);
                myLocation = new Location("yo");
                myLocation.setLatitude(lat);
                myLocation.setLongitude(lng);
                mapaNavegacionObject.setMyLocation(new LatLng(lat, lng));
                calcularyMostrarCobro(latLngOrig, getMiddlePointer());
            } catch (Exception ex) {

            } finally {
                // The link data is cleared whether or not parsing worked, so each link is handled
                // at most once.
                getIntent().setData(null);
            }
    }

    /**
     * Decoded points of the current route, reused from one request to the next.
     */
    private List<LatLng> latLngs = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        nearDriversController.onResume();
        mapaNavegacionObject.onResume();
        // The location banner shows when the fine-location permission is missing, GPS is off, or
        // the navigation object has no location yet.
        if (!Utils.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION) || !GlobalSTClient.GPSEnabled(this) || mapaNavegacionObject.getMyLocation() == null)
            lyLocationMessage.setVisibility(View.VISIBLE);
        else
            lyLocationMessage.setVisibility(View.GONE);
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, 500);
        // A pending SMS verification takes priority over everything else. The verification screen
        // named in PinSended opens, or VerifySmsProfileActivity if that class cannot be loaded,
        // and this screen finishes.
        PinSended pinSended = UsuarioBL.getPinSended(this);
        if (pinSended != null) {
            Class<?> className;
            try {
                className = Class.forName(pinSended.getVerifyClassActivity());
            } catch (Exception ex) {
                className = VerifySmsProfileActivity.class;
            }
            Intent verifySmsProfileActivity = new Intent(this, className);
            startActivity(verifySmsProfileActivity);
            finish();
            return;
        }
        if (clientInfo != null) {
            // A first login forces a password change using the temporary password, and an
            // incomplete profile sends the user to PerfilActivity; both finish this screen.
            if (clientInfo.isbFirstLogin()) {
                Intent cambiar = new Intent(this, CambiarPasswordObligatoriaActivity.class);
                cambiar.putExtra("KEY_PASSWORD", clientInfo.getTempPass());
                startActivity(cambiar);
                finish();
            } else if (!clientInfo.isProfileComplete()) {
                startActivity(new Intent(this, PerfilActivity.class));
                finish();
            } else {
                // The server is synced only when no stored request is in progress. On success it
                // replaces clientInfo, redraws the saved places, checks for an active request
                // again and reloads the service types into the shared list in place.
                if (!verifyCareer(UsuarioBL.getRequestCareer(this))) {
                    final String fechaUltimaCarrera = UsuarioBL.getFechaDatosEspecificos(MainActivityLuxor.this);
                    new GetClientSincroRest(this, Long.valueOf(clientInfo.getnClientId())) {
                        @Override
                        public void onFailure() {
                            onPingToGoogleFailure();
                        }

                        @Override
                        public void onSuccess(ClientInfo clientInfo, RequestCareer requestCareer) {
                            onPingToGoogleSuccess();
                            MainActivityLuxor.this.clientInfo = clientInfo;
                            actualizarInformacionUsuario();
                            pintarAddresses(getMisSitios());
                            verifyCareer(requestCareer);
                            requestCareerTypes.clear();
                            requestCareerTypes.addAll(new ArrayList<>(FactoryBL.getInstance(context).getReqCareerTypeBL().getReqCareerTypes()));
                            requestCareerTypeAdapter.notifyDataSetChanged();
                        }
                    }.call(!fechaUltimaCarrera.equals("1990-01-01T00:00:00") ? null : "Configurando cuenta...");
                }
                // This runs right away with the cached data, whether or not a sync was started,
                // and it runs again through the success callback when the server replies.
                onPingToGoogleSuccess();
                actualizarInformacionUsuario();
                // Restores the near-driver filter to the page on screen; the size check avoids
                // indexing into an empty list.
                if (requestCareerTypes.size() > 0)
                    nearDriversController.onRequestCareerTypeIdChange((short) (int) requestCareerTypes.get(vpRequestCareerType.getCurrentItem()).getNRequestCareerTypeId());
            }
        }
    }

    /**
     * A stored request with a driver opens the in-progress screen, and one without a driver opens
     * the driver search; either way the method returns true. Otherwise it shows any TITLE/MENSAJE
     * alert from the intent once, removing those extras so later resumes do not show it again.
     */
    public boolean verifyCareer(RequestCareer requestCareer) {
        if (requestCareer != null) {
            if (requestCareer.getsDriver() != null)
                abrirSolicitudEnCurso();
            else
                onSearchDriver(requestCareer);
            return true;
        }
        if (getIntent().hasExtra("TITLE")) {
            String mensaje = getIntent().getStringExtra("MENSAJE");
            showAlert(null, getIntent().getStringExtra("TITLE"), mensaje, "getStringExtra", TipoAlerta.MENSAJE);
            getIntent().removeExtra("TITLE");
            getIntent().removeExtra("MENSAJE");
        }
        return false;
    }

    /**
     * CLEAR_TOP brings an existing RequestCareerInProgressActivity to the front instead of
     * stacking a new one above it.
     */
    public void abrirSolicitudEnCurso() {
        Intent intent = new Intent(this, RequestCareerInProgressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens the driver search screen with an empty "drivers" list extra.
     */
    public void onSearchDriver(RequestCareer requestCareer) {
        Intent intent = new Intent(this, SearchDriverActivity.class);
        intent.putParcelableArrayListExtra("drivers", new ArrayList<>());
        startActivity(intent);
    }

    /**
     * Fills the drawer header from clientInfo. An empty phone hides its label, a score of 0 leaves
     * the profile row without a value, and with no image the default profile drawable is shown.
     */
    public void actualizarInformacionUsuario() {
        if (clientInfo != null) {
            lblNombreCompleto.setText(clientInfo.getsCompleteName());
            lblNickame.setText(clientInfo.getsNickName());
            if (isNullOrEmpty(clientInfo.getsPhone()))
                lblPhone.setVisibility(View.GONE);
            else {
                lblPhone.setVisibility(View.VISIBLE);
                lblPhone.setText(clientInfo.getsPhone());
            }
            menuPerfil.setValue(clientInfo.getnScore() != 0 ? "" + clientInfo.getnScore() : null);
            menuAdapter.notifyDataSetChanged();
            if (clientInfo.getImage() != null) {
                Uri uri = Uri.parse(clientInfo.getImage().getThumbnailUrl());
                imgPerfil.setImageURI(uri);
            } else
                imgPerfil.setImageResource(R.drawable.profile);
        }
    }

    /**
     * Builds the drawer rows in display order, and as a side effect stores the profile row in
     * menuPerfil so its score can be updated later. The score appears only when clientInfo exists
     * and the score is not 0.
     */
    protected luxor.lansadex.library.entidades.Menu[] getMenu() {
        return new luxor.lansadex.library.entidades.Menu[]{
                menuPerfil = new luxor.lansadex.library.entidades.Menu(getString(R.string.menu_ver_perfil), clientInfo != null && clientInfo.getnScore() != 0 ? "" + clientInfo.getnScore() : null, MENU_MI_PERFIL, R.drawable.ic_profile_menu),
                new luxor.lansadex.library.entidades.Menu(getString(R.string.menu_mis_carreras), MENU_MIS_CARRERAS, R.drawable.ic_car_menu),
                new luxor.lansadex.library.entidades.Menu(getString(R.string.menu_cambiar_contrasenha), MENU_CAMBIAR_CONTRASENA, R.drawable.ic_vpn_key),
                new luxor.lansadex.library.entidades.Menu(getString(R.string.menu_mis_lugarles), MENU_MIS_LUGARES_FAVORITOS, R.drawable.ic_location_menu),
                new luxor.lansadex.library.entidades.Menu(getString(R.string.menu_share), MENU_SHARE, R.drawable.ic_share),
                new luxor.lansadex.library.entidades.Menu(getString(R.string.menu_whatsapp), MENU_WHATSAPP_CENTRAL, R.drawable.ic_whatsapp_logo),
                new luxor.lansadex.library.entidades.Menu(getString(R.string.menu_llamar), MENU_LLAMAR_CENTRAL, R.drawable.ic_phone_call),
                new luxor.lansadex.library.entidades.Menu(getString(R.string.menu_terminos_condiciones), MENU_TERMINOS_CONDICIONES, R.drawable.ic_terms),
                new luxor.lansadex.library.entidades.Menu(getString(R.string.menu_cerrar_sesion), MENU_CERRAR_SESION, R.drawable.ic_power_settings_new)
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clock and spacer footers sit after the adapter's rows, so their positions are at
        // least getCount(), and taps on them are ignored here.
        if (menuAdapter.getCount() <= position)
            return;
        drawerLayout.closeDrawers();
        luxor.lansadex.library.entidades.Menu objetoMenu = menuAdapter.getItem(position);
        drawerLayout.closeDrawers();
        switch (objetoMenu.getCodigo()) {
            case MENU_MI_PERFIL:
                accionPerfil();
                break;
            case MENU_MIS_LUGARES_FAVORITOS:
                actionAddresses();
                break;
            case MENU_TERMINOS_CONDICIONES:
                abrirTerminosCondiciones();
                break;
            case MENU_CERRAR_SESION:
                // Logout runs only after the user confirms the dialog; cancelling does nothing.
                showAlert(new IDialogoConfirmarOkCancel() {
                    @Override
                    public void aceptar(Parcelable p) {
                        accionCerrarSesion();
                    }

                    @Override
                    public void cancelar() {

                    }
                }, "AVISO", "¿Está seguro que desea cerrar sesión?", "MENU_CERRAR_SESION", TipoAlerta.CONFIRMACION);
                break;
            case MENU_SHARE:
                Utils.share(this, getString(R.string.share_url_client), getString(R.string.wellcomeAppName), getString(R.string.share_sms));
                break;
            case MENU_CAMBIAR_CONTRASENA:
                accionCambiarPassword();
                break;
            case MENU_MIS_CARRERAS:
                // Loads page 0 of the request history before opening the history screen, and
                // passes the records in the intent under KEY_RECORDS.
                new GetRequestCareersRest(this, 0) {
                    @Override
                    public void onSuccess(List<RequestCareer> requestCareers, final int nPage) {
                        Intent intent = new Intent(context, RequestCareerHistActivity.class);
                        intent.putParcelableArrayListExtra("KEY_RECORDS", (ArrayList<RequestCareer>) requestCareers);
                        startActivity(intent);
                    }
                }.call("Obteniendo información...");
                break;
            case MENU_LLAMAR_CENTRAL:
                try {
                    // When Utils.llamarTelefono returns false, a CALL_PHONE permission dialog is
                    // shown and the call is retried if the user accepts; any exception is
                    // swallowed.
                    if (!Utils.llamarTelefono(this, configBL.getCallCenterNumber())) {
                        showDialogFragment(DialogoRequestPermission.showAlert(new DialogoRequestPermission.OnRequestPermission() {
                            @Override
                            public void onRequestPermissionAccept() {
                                Utils.llamarTelefono(MainActivityLuxor.this, configBL.getCallCenterNumber());
                            }

                            @Override
                            public void onRequestPermissionDeny() {

                            }
                        }, "El acceso a la app de teléfono del teléfono permite a " + getString(R.string.app_name) + " realizar llamadas.", "Llamada telefónica", Manifest.permission.CALL_PHONE, R.drawable.ic_phone_call, 48, true), "ic_phone_call");
                    }
                } catch (Exception ex) {

                }
                break;
            case MENU_WHATSAPP_CENTRAL:
                Utils.abrirWhatsApp(this, configBL.getCallCenterNumber(), "");
                break;
        }
    }

    /**
     * Reverse-geocodes to at most one result and joins all of its address lines, each followed by
     * ", ". Lines "A" and "B" give "A, B, ". It returns "" when there is no result or an error
     * occurs.
     */
    public String getDireccion(LatLng latLng) {
        Geocoder geo = new Geocoder(this, Locale.getDefault());
        try {
            List<android.location.Address> direcciones = geo.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (direcciones.size() > 0) {
                StringBuilder direccion = new StringBuilder();
                for (int i = 0; i <= direcciones.get(0).getMaxAddressLineIndex(); i++) {
                    direccion.append(direcciones.get(0).getAddressLine(i) + ", ");
                }
                return direccion.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Set when a saved-place marker is tapped and cleared when the camera stops without such a
     * tap; null means the map point is used instead.
     */
    private Address addressOrigen, addressDestination;

    @OnClick(idRes = R.id.btn_solicitar_taxi)
    public void accionSolicitarTaxi(View view) {
        Intent solicitar = new Intent(this, Const.ConfirmRequestCareerClass);
        // With no saved place chosen, the origin is the frozen origin in destination mode, or the
        // current centre otherwise. Once built here it is kept until the next camera stop clears
        // it.
        if (addressOrigen == null) {
            addressOrigen = new Address();
            if (destination) addressOrigen.setLatLng(latLngOrig);
            else addressOrigen.setLatLng(getMiddlePointer());
        }
        ReqCareerType requestCareerType = this.requestCareerTypes.get(vpRequestCareerType.getCurrentItem());
        // A service type with a redirect URL makes no in-app request. Instead a text with the
        // pickup address (when geocoding found one), a map link, the coordinates and the client's
        // name and phone is handed to Utils.abrirWhatsApp with the call-center number.
        if (Utils.isNotNullEmpty(requestCareerType.getSUrlRedirect())) {
            final String direccion = getDireccion(addressOrigen.getLatLng());
            String sb = "";
            if (Utils.isNotNullEmpty(direccion))
                sb += "Hola!!\n" + "Me envía un movil:\n\n" + "Dirección recogida: " + direccion + "\n";
            else
                sb += "Hola!!\n" + "Me envía un movil:\n\n";
            sb += "https://www.google.com/maps/search/?api=1&query=" + addressOrigen.getLatLng().latitude + "," + addressOrigen.getLatLng().longitude + "\n";
            sb += addressOrigen.getLatLng() + "\n";
            sb += "Cliente: " + clientInfo.getsCompleteName() + "\n";
            sb += "Teléfono: " + clientInfo.getsPhone();
            Utils.abrirWhatsApp(this, configBL.getCallCenterNumber(), sb);
        } else {
            // Otherwise the confirm screen gets the type id and the origin, plus a destination
            // only in destination mode, where it defaults to the map centre if no saved place was
            // tapped.
            solicitar.putExtra("RequestCareerTypeId", requestCareerType.getNRequestCareerTypeId());
            solicitar.putExtra("ORIGEN", addressOrigen);
            if (destination) {
                if (addressDestination == null) {
                    addressDestination = new Address();
                    addressDestination.setLatLng(getMiddlePointer());
                }
                solicitar.putExtra("DESTINO", addressDestination);
            }
            startActivity(solicitar);
        }
    }

    @Override
    public List<String> getNewNotificationRegisterAction() {
        return notificationRegisterAction;
    }

    @Override
    public void onReceiveNotification(String action, Context context, Intent intent) {

    }

    @OnClick(idRes = R.id.ly_location_message_btn)
    public void onLocationMessageBtn(View view) {
        // Without the location permission a request dialog is shown, and location updates start
        // only if the user accepts; with the permission they start right away. The dialog is kept
        // in permisosActuales.
        if (!Utils.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permisosActuales = DialogoRequestPermission.showAlert(new DialogoRequestPermission.OnRequestPermission() {
                @Override
                public void onRequestPermissionAccept() {
                    mapaNavegacionObject.enableLocationUpdates();
                }

                @Override
                public void onRequestPermissionDeny() {
                }
            }, "Permite que " + getString(R.string.app_name) + " pueda acceder a tu ubicación.", "Localización", Manifest.permission.ACCESS_FINE_LOCATION, R.drawable.ic_permission_location, 77, true);
            showDialogFragment(permisosActuales, "solicitarPermisosLocalizacion");
        } else
            mapaNavegacionObject.enableLocationUpdates();
    }

    @OnClick(idRes = R.id.ly_location_message)
    public void onLocationMessage(View view) {

    }

    @Override
    public void onGPSDisabled() {
        if (myLocation == null)
            lyLocationMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the session through FactoryBL, opens the welcome screen and finishes this one, so back
     * does not return here.
     */
    public void accionCerrarSesion() {
        FactoryBL.getInstance(this).cerrarSesion();
        startActivity(new Intent(this, Const.WellcomeClass));
        finish();
    }

    private void accionPerfil() {
        startActivity(new Intent(this, PerfilActivity.class));
    }

    private void abrirTerminosCondiciones() {
        Intent terminos = new Intent(this, TermsActivityCheck.class);
        terminos.putExtra(TermsActivityCheck.KEY_HIDE_ACCEPT, true);
        startActivity(terminos);
    }

    private void actionAddresses() {
        startActivity(new Intent(this, AddressesActivity.class));
    }

    private void accionCambiarPassword() {
        startActivity(new Intent(this, CambiarPasswordActivity.class));
    }

    @Override
    public void onMapReady(GoogleMap map) {
        nearDriversController.onMapReady(map);
        googleMap = map;
        if (map != null) {
            UtilsMapa.situarMapa(map, FactoryBL.getInstance(this).getConfiguracionBL().getLatLngDefault(), 13);
            if (Utils.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION))
                map.setMyLocationEnabled(true);
            else
                solicitarPermisosLocation(false);
            map.setOnCameraIdleListener(this);
            map.setOnMarkerClickListener(this);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            pintarAddresses(getMisSitios());
        }
    }

    /**
     * Set by a tap on a saved-place marker and consumed by the next onCameraIdle, so the camera
     * move that the tap causes does not clear the address just chosen.
     */
    private boolean huboClick;

    @Override
    public void onCameraIdle() {
        // Example: tapping a saved place in origin-only mode sets addressOrigen and huboClick, the
        // map centres on the marker, and this stop keeps addressOrigen and only resets the flag. A
        // plain pan instead clears addressOrigen.
        if (!huboClick)
            if (destination)
                addressDestination = null;
            else
                addressOrigen = null;
        else
            huboClick = false;
        // Prices are recomputed on every stop, from the frozen origin to the centre in destination
        // mode, or with the centre as both ends otherwise.
        if (destination)
            calcularyMostrarCobro(latLngOrig, getMiddlePointer());
        else
            calcularyMostrarCobro(getMiddlePointer(), getMiddlePointer());
    }

    private Polyline polylineSeguimiento;

    @Override
    public List<Address> getMisSitios() {
        return addressBL.getAddresses();
    }

    /**
     * Saved-place markers mapped to their addresses, so onMarkerClick can tell them from other
     * markers such as the origin marker.
     */
    private HashMap<Marker, Address> markersSitios = new HashMap<>();

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only saved-place markers change the selection, filling the destination or the origin
        // depending on the mode.
        if (markersSitios.containsKey(marker)) {
            huboClick = true;
            if (destination)
                addressDestination = markersSitios.get(marker);
            else
                addressOrigen = markersSitios.get(marker);
        }
        // Returning false keeps the map's default marker behaviour, which centres the camera on
        // the marker; that move then reaches onCameraIdle.
        return false;
    }

    /**
     * Only the saved-place markers are replaced; the origin pin, the route and the drivers stay.
     * The marker-to-address map is rebuilt to match.
     */
    public void pintarAddresses(List<Address> addresses) {
        if (googleMap != null) {
            for (Marker marker : markersSitios.keySet())
                marker.remove();
            markersSitios.clear();
            for (final Address address : addresses) {
                // The icon size is 11% of the screen width and is the same for every marker; it is
                // recomputed and the bitmap decoded again on each pass.
                final int size = (int) (getResources().getDisplayMetrics().widthPixels * 0.11d);
                final BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(Utils.getResizedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_pointer_mi_sitio), size, size));
                final MarkerOptions target = new MarkerOptions().position(address.getLatLng()).icon(descriptor);
                markersSitios.put(googleMap.addMarker(target), address);
            }
        }
    }

    /**
     * The frozen origin used while in destination mode; it is set on entering that mode, moved by
     * the first location fix if the origin marker exists, and read by onCameraIdle and
     * accionSolicitarTaxi.
     */
    private LatLng latLngOrig;

    @Override
    public void onLocationChanged(Location location) {
        // Only the first fix acts. It centres the map at zoom 15 and hides the banner, moves an
        // existing origin marker to the new centre, and then handles any pending geo link.
        if (myLocation == null) {
            UtilsMapa.situarMapa(googleMap, new LatLng(location.getLatitude(), location.getLongitude()), 15);
            myLocation = location;
            lyLocationMessage.setVisibility(View.GONE);
            if (originMarker != null) {
                latLngOrig = getMiddlePointer();
                originMarker.setPosition(latLngOrig);
            }
            processGeoIntent();
        }
    }

    /**
     * Returns the live entry at the pager position from the shared list, so the caller sees the
     * fares that updateResults wrote into it.
     */
    @Override
    public ReqCareerType getRequestCareerType(int position) {
        return requestCareerTypes.get(position);
    }
}
