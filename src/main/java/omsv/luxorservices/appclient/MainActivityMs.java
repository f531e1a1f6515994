/*
 * Runs the client's main map screen, where the user sets a pickup point and an optional
 * destination, sees an estimated price for each request-career type in a swipeable pager, and
 * submits a request or sends it by message. The pickup follows the map's camera centre until a
 * destination is set. After that, origin and destination markers, a route polyline and a priced
 * estimate per type take over. `pickPlacesBarFragment` holds the chosen origin and destination.
 * `huboClick`, `addressOrigen` and `addressDestination` carry a user's explicit choices from a
 * click to the next camera-idle event. `instanciarAsignarIGU` reads `configBL`, `menuAdapter` and
 * `requestCareerTypeAdapter`, which `inicializarVariables` creates, so `inicializarVariables` must
 * run first.
 */
package omsv.luxorservices.appclient;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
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
import luxor.lansadex.library.entidades.Menu;
import luxor.lansadex.library.entities.PinSended;
import luxor.lansadex.library.entities.RequestCareer;
import luxor.lansadex.library.search_place.GooglePlacesSearcher;
import luxor.lansadex.library.search_place.entities.PredictionSearchable;
import luxor.lansadex.library.search_place.fragments.PickPlacesBarFragment;
import luxor.lansadex.library.search_place.interfaces.IPlaceSearchableOriginDestListener;
import luxor.lansadex.library.utils.DrawerArrowDrawable;
import luxor.lansadex.library.utils.PictUtil;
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

/**
 * Implements the listeners for the drawer menu, the place bar, the map camera, markers and
 * location, and for the pager's type lookup, so each of those components calls back into this one
 * activity.
 */
public class MainActivityMs extends SesionActivity implements AdapterView.OnItemClickListener,
        IPlaceSearchableOriginDestListener,
        IRequestCareerType,
        LocationListener,
        OnMapReadyCallback,
        IMapPointerBaseFragment,
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnCameraMoveStartedListener {

    /**
     * Codes stored in each drawer `Menu` entry and matched by `getCodigo()` in `onItemClick`; each
     * value must stay distinct for the switch to reach the right action.
     */
    public static final int MENU_MI_PERFIL = 1,
            MENU_MIS_CARRERAS = 2,
            MENU_MIS_LUGARES_FAVORITOS = 3,
            MENU_SHARE = 4,
            MENU_TERMINOS_CONDICIONES = 5,
            MENU_CAMBIAR_CONTRASENA = 6,
            MENU_LLAMAR_CENTRAL = 7,
            MENU_WHATSAPP_CENTRAL = 8,
            MENU_CERRAR_SESION = 100;

    /**
     * Built in `inicializarVariables` from `getMenu()`, then attached to the drawer list in
     * `instanciarAsignarIGU`.
     */
    protected MenuAdapter menuAdapter;

    @XMLReference(idRes = R.id.vp_request_career_type)
    private ViewPager vpRequestCareerType;

    @XMLReference(idRes = R.id.btn_solicitar_taxi)
    private PaperButton btnSolicitarTaxi;
    @XMLReference(idRes = R.id.marker)
    private ImageView imgPointer;
    @XMLReference(idRes = R.id.lbl_hello)
    private TextView lblHello;
    @XMLReference(idRes = R.id.lbl_nombre_completo, tipo = TipoLetra.BOLD)
    private TextView lblNombreCompleto;
    @XMLReference(idRes = R.id.lbl_nickname, tipo = TipoLetra.BOLD)
    private TextView lblNickame;
    @XMLReference(idRes = R.id.lbl_phone)
    private TextView lblPhone;
    @XMLReference(idRes = R.id.lbl_mensaje_consorcio)
    private TextView lblMensajeConsorcio;
    @XMLReference(idRes = R.id.img_foto)
    private SimpleDraweeView imgPerfil;

    /**
     * Colour of the currently selected request-career type. It tints the request button, drawer
     * indicator, centre pointer, markers and route line, and falls back to `colorPrimary` when no
     * type or colour is available.
     */
    private int requestCareerTypeColor;
    /**
     * The same list object is passed to the pager adapter and is later cleared and refilled in
     * place rather than replaced, so `notifyDataSetChanged` works on the list the adapter was
     * built with.
     */
    private List<ReqCareerType> requestCareerTypes = new ArrayList<>();
    private RequestCareerTypeAdapter requestCareerTypeAdapter;

    @XMLReference(idRes = R.id.ly_location_message)
    public View lyLocationMessage;
    @XMLReference(idRes = R.id.ly_direction)
    private View lyDirection;
    /**
     * Request codes for `SelectLatLngActivity`; `onActivityResult` uses them to tell an origin
     * pick from a destination pick.
     */
    public static final int REQUEST_UBICACION_ORIGIN = 101, REQUEST_UBICACION_DEST = 102;

    /**
     * Stays null until the first location fix; `onLocationChanged` acts only while it is null, and
     * `onGPSDisabled` shows the location message only while it is null.
     */
    private Location myLocation;
    private AddressBL addressBL;
    private TariffConfigBL tariffConfigBL;
    private ZoneBL zoneBL;
    private ConfigSTClient configBL;

    /**
     * Exist only in destination mode. `updateMarkers` creates them on first use, and `onDestClear`
     * removes them and nulls them again.
     */
    private Marker markerOrigin, markerDest;

    /**
     * Returns the camera target, which is where the fixed centre pointer image sits; returns null
     * before `onMapReady` has stored the map.
     */
    public LatLng getMiddlePointer() {
        if (googleMap != null) {
            return new LatLng(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude);
        } else {
            return null;
        }
    }

    /**
     * `offset` keeps the last drawer slide fraction and `flipped` the arrow direction, kept
     * between slide events so the flip only changes near the ends of the slide.
     */
    private DrawerArrowDrawable drawerArrowDrawable;
    private float offset;
    private boolean flipped;
    @XMLReference(idRes = R.id.drawer_indicator)
    private ImageView drawerIndicator;
    @XMLReference(idRes = R.id.drawer_layout)
    private DrawerLayout drawerLayout;


    private NearDriversController nearDriversController;
    private MapaNavegacionObject mapaNavegacionObject;
    private TranslateAnimation anim;

    @XMLReference(idRes = R.id.lst_menu_items)
    private QuickReturnListView lstMenu;

    @XMLReference(idRes = R.id.footer)
    private LinearLayout mQuickReturnView;

    /**
     * Measured footer height, refreshed on each layout pass, and the threshold the quick-return
     * state machine uses to decide when the footer is fully out of view.
     */
    private int mQuickReturnHeight;
    private static final int STATE_ONSCREEN = 0;
    private static final int STATE_OFFSCREEN = 1;
    private static final int STATE_RETURNING = 2;
    /**
     * Current state of the quick-return footer, one of the three STATE_ constants above.
     */
    private int mState = STATE_ONSCREEN;
    private int mScrollY;
    /**
     * Scroll position the footer's return is measured from: the furthest point reached while
     * offscreen, or a reset point after the footer is clamped fully back.
     */
    private int mMinRawY = 0;
    /**
     * Reference to the profile entry created inside `getMenu()`, kept so
     * `actualizarInformacionUsuario` can update its score badge without rebuilding the menu.
     */
    private Menu menuPerfil;
    /**
     * Wires the views after injection: drawer arrow animation, drawer menu with a clock footer and
     * a spacer, the quick-return footer, and the type pager with its scaling and colour handling.
     */
    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        Resources r = getResources();
        drawerArrowDrawable = new DrawerArrowDrawable(r);
        drawerArrowDrawable.setStrokeColor(ContextCompat.getColor(this, R.color.colorPrimary));
        drawerIndicator.setImageDrawable(drawerArrowDrawable);
        tariffConfigBL=FactoryBL.getInstance(this).getTariffConfigBL();
        zoneBL=FactoryBL.getInstance(this).getZoneBL();

        // The arrow flips only once the slide passes 0.995 (open) or drops below 0.005 (closed);
        // between those it keeps its last direction while its shape follows the offset.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (drawerView.getId() == R.id.navview) {
                    offset = slideOffset;
                    if (offset >= 0.995) {
                        flipped = true;
                        drawerArrowDrawable.setFlip(flipped);
                    } else if (offset <= 0.005) {
                        flipped = false;
                        drawerArrowDrawable.setFlip(flipped);
                    }
                    drawerArrowDrawable.setParameter(offset);
                }
            }
        });

        // Adds a clock text view as the first list footer, with 10dp padding and the regular
        // typeface; it is tapped like any row, which `onItemClick` filters out by position.
        STClientFormatClock imageView1 = new STClientFormatClock(this);
        imageView1.setGravity(Gravity.CENTER);
        imageView1.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        int paddin = (int) Utils.pxFromDp(this, 10);
        imageView1.setPadding(paddin, paddin, paddin, paddin);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        imageView1.setLayoutParams(params);
        setRegularTypeFace(new TextView[]{imageView1});
        lstMenu.addFooterView(imageView1);
        lstMenu.setAdapter(menuAdapter);
        lstMenu.setOnItemClickListener(this);

        // Blank footer as tall as the quick-return footer, so the last menu rows can scroll clear
        // of the footer instead of staying hidden beneath it.
        View v = new View(this);
        v.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                mQuickReturnView.getLayoutParams().height));
        lstMenu.addFooterView(v);

        // Needs `configBL`, which `inicializarVariables` sets.
        lblMensajeConsorcio.setText(configBL.getTextoCC());

        // Height is zero before layout, so it is re-read on every layout pass, and the list
        // recomputes its scroll offsets so `getComputedScrollY` matches the current rows.
        lstMenu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mQuickReturnHeight = mQuickReturnView.getHeight();
                lstMenu.computeScrollY();
            }
        });

        // Quick-return footer: moves out while scrolling down and comes back when scrolling up
        lstMenu.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Example with a footer height of 100: on-screen at rawY 150 switches to offscreen
            // with min 150; scrolling to 300 raises min to 300. Back to 280 switches to returning.
            // At 250 the translation is (250-300)+100 = 50, so half the footer shows. At 180 it is
            // -20, clamped to 0 with min reset to 280. Scrolling to 300 gives 120, above 100, so
            // it goes offscreen again.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Reset each call so that, before the list has computed its offsets, the footer is
                // treated as if the list were at the top.
                mScrollY = 0;
                int translationY ;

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
                        translationY = (rawY - mMinRawY) + mQuickReturnHeight;
                        System.out.println(translationY);
                        if (translationY < 0) {
                            translationY = 0;
                            mMinRawY = rawY + mQuickReturnHeight;
                        }

                        if (rawY == 0) {
                            mState = STATE_ONSCREEN;
                            translationY = 0;
                        }

                        if (translationY > mQuickReturnHeight) {
                            mState = STATE_OFFSCREEN;
                            mMinRawY = rawY;
                        }
                        break;

                    default:
                        translationY = 0;
                        break;
                }

                // Up to Honeycomb, views lack `setTranslationY`, so a zero-duration
                // `TranslateAnimation` with fill-after holds the footer at the new offset instead.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                    anim = new TranslateAnimation(0, 0, translationY, translationY);
                    anim.setFillAfter(true);
                    anim.setDuration(0);
                    mQuickReturnView.startAnimation(anim);
                } else {
                    mQuickReturnView.setTranslationY(translationY);
                }

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });


        // The 120dp side padding with clipping off lets neighbouring pages show at the edges, and
        // the offscreen limit keeps up to three pages on each side attached.
        vpRequestCareerType.setAdapter(requestCareerTypeAdapter);
        vpRequestCareerType.setClipToPadding(false);
        vpRequestCareerType.setPageMargin(24);
        vpRequestCareerType.setPadding(
                Utils.dpToPx(this, 120),
                5,
                Utils.dpToPx(this, 120),
                5
        );
        vpRequestCareerType.setOffscreenPageLimit(3);

        vpRequestCareerType.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Shrinks the leaving page and grows the next by `RATIO_SCALE` (0.3). At
            // positionOffset 0.5 both are 0.85; at 0 the current page is 1 and the next is 0.7.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RequestCareerTypeAdapter currentAdapter = (RequestCareerTypeAdapter) vpRequestCareerType.getAdapter();
                RequestCareerTypeFragment current = (RequestCareerTypeFragment) currentAdapter.getItem(position);
                current.scaleImage(1 - (RATIO_SCALE * positionOffset));

                int nextPos = position + 1;
                if (nextPos < vpRequestCareerType.getAdapter().getCount()) {
                    RequestCareerTypeFragment next = (RequestCareerTypeFragment) currentAdapter.getItem(nextPos);
                    next.scaleImage((1 - RATIO_SCALE) + (RATIO_SCALE * positionOffset));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    RequestCareerTypeAdapter currentAdapter = (RequestCareerTypeAdapter) vpRequestCareerType.getAdapter();
                    RequestCareerTypeFragment current = (RequestCareerTypeFragment) currentAdapter.getItem(vpRequestCareerType.getCurrentItem());
                    current.scaleImage(1);
                    if (vpRequestCareerType.getCurrentItem() > 0) {
                        RequestCareerTypeFragment next = (RequestCareerTypeFragment) currentAdapter.getItem(vpRequestCareerType.getCurrentItem() - 1);
                        next.scaleImage(1 - RATIO_SCALE);
                    }
                    if ((vpRequestCareerType.getCurrentItem() + 1) < vpRequestCareerType.getAdapter().getCount()) {
                        RequestCareerTypeFragment next = (RequestCareerTypeFragment) currentAdapter.getItem(vpRequestCareerType.getCurrentItem() + 1);
                        next.scaleImage(1 - RATIO_SCALE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                ReqCareerType reqCareerType = requestCareerTypes.get(position);
                nearDriversController.onRequestCareerTypeIdChange((short) reqCareerType.getNRequestCareerTypeId());
                try {
                    requestCareerTypeColor = reqCareerType.getColor(MainActivityMs.this);
                    btnSolicitarTaxi.setColor(requestCareerTypeColor);
                    btnSolicitarTaxi.setRippleColor(requestCareerTypeColor);
                    PictUtil.tintImageView(drawerIndicator, requestCareerTypeColor);
                    updateMarkers();
                } catch (Exception ex) {
                    requestCareerTypeColor = ContextCompat.getColor(MainActivityMs.this, R.color.colorPrimary);
                }
            }
        });
    }

    /**
     * Refreshes the price list and moves the near-drivers search to the origin. A route request is
     * made only when a destination is set and differs from the origin; otherwise prices are
     * computed with zero distance and duration.
     */
    public void calcularyMostrarCobro(final LatLng origen, final LatLng destino) {
        requestCareerTypeAdapter.notifyDataSetChanged();
        nearDriversController.onLocationChange(origen);
        if(pickPlacesBarFragment.isDestination() && !origen.equals(destino)) {
            new DirectionsRest(this, new DirectionsParams(
                    origen.latitude,
                    origen.longitude,
                    destino.latitude,
                    destino.longitude,
                    getString(R.string.google_api_key))) {
                @Override
                public void onSuccess(TextValue distance, TextValue duration, String enconded_poly_points) {
                    // `updateResults` removes the current route line, so it is called before the
                    // new polyline is added, or the new line would be removed at once.
                    updateResults(context,
                            distance.getValue(),
                            duration.getValue(),
                            origen,
                            destino);

                    // `latLngs` is reused across calls; clearing it first keeps points from an
                    // earlier route out of the new line.
                    latLngs.clear();
                    latLngs.addAll(UtilsMapa.decodePoly(enconded_poly_points));

                    polylineSeguimiento = googleMap.addPolyline(new PolylineOptions()
                            .color(requestCareerTypeColor)
                            .geodesic(true)
                            .visible(true).width(10));
                    polylineSeguimiento.setPoints(latLngs);
                }

                @Override
                public void onNoResults() {
                    // When no route is found, the straight-line distance is used and the duration
                    // in seconds is distance / 1000 / 15 hours times 3600, truncated to a long.
                    // For example, 30000 gives 7200.
                    float distance = UtilsMapa.getDistance(origen, destino);
                    updateResults(context, distance,
                            (long)(distance/1000f/15f*3600f), origen, destino);
                }
            }.call();
        }else{
            updateResults(MainActivityMs.this, 0, 0, origen, destino);
        }
    }

    /**
     * Finds the tariff zone from the origin. With a destination, each type's price is estimated
     * from distance, duration, both points and server time. Without one, each type shows its fixed
     * amount, or 0 when that amount is null. The current route line is then removed from the map.
     */
    public void updateResults(Context context, double distance, long duration,
                              LatLng origen, LatLng destino){
        Integer zoneId=zoneBL.insideZoneId(origen);
        if(pickPlacesBarFragment.isDestination()) {
            for (ReqCareerType rct : requestCareerTypes) {
                TariffConfig tarifaConfig = tariffConfigBL.getTariffConfigByRequestCareerTypeId(rct.getNRequestCareerTypeId(), zoneId);
                rct.setnTariffedAmount(configBL.calcEstimatedTariffedPrice(tarifaConfig, duration,
                        distance, origen, destino, true, UsuarioBL.getServerCalendar(context), null,
                        new ArrayList(), 0.0, 0.0, null).getnAmount());
            }
        }else{
            for (ReqCareerType rct : requestCareerTypes) {
                TariffConfig tarifaConfig = tariffConfigBL.getTariffConfigByRequestCareerTypeId(rct.getNRequestCareerTypeId(), zoneId);
                if(tarifaConfig.getNFixedAmount()!=null) {
                    rct.setnTariffedAmount(tarifaConfig.getNFixedAmount());
                }else{
                    rct.setnTariffedAmount(0d);
                }
            }
        }
        requestCareerTypeAdapter.notifyDataSetChanged();
        if(polylineSeguimiento!=null) {
            polylineSeguimiento.remove();
        }
    }

    /**
     * Toggles the start drawer from the indicator image: closes it if any part is visible, opens
     * it otherwise.
     */
    @OnClick(idRes = 2131230927)
    public void accionImagenIndicator(View view) {
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Creates the business objects, menu, type list and adapter, map helper and place bar, then
     * subscribes both searchers to the bar's search fragment. The fragment is committed here so
     * that later callbacks can read origin and destination from it.
     */
    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        configBL = FactoryBL.getInstance(this).getConfiguracionBL();
        GlobalSTClient.getInstance().generarPushId(this, RegistrationSTChIntentService.class);
        menuAdapter = new MenuAdapter(this, getMenu());
        addressBL = FactoryBL.getInstance(this).getAddressBL();
        requestCareerTypes = new ArrayList<>(FactoryBL.getInstance(this).getReqCareerTypeBL().getReqCareerTypes());
        requestCareerTypeAdapter = new RequestCareerTypeAdapter(getSupportFragmentManager(), requestCareerTypes);
        nearDriversController = new NearDriversController(this);
        mapaNavegacionObject = new MapaNavegacionObject(this, this, this);
        mapaNavegacionObject.inicializarVariables(savedInstanceState);
        pickPlacesBarFragment = new PickPlacesBarFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_search_places, pickPlacesBarFragment).commit();
        GooglePlacesSearcher googlePlacesSearcher = new GooglePlacesSearcher(
                this,
                getString(R.string.google_maps_key));
        // A place prediction only moves the camera and clears `addressOrigen`; since `huboClick`
        // stays false, the next camera idle takes the origin from the camera centre.
        googlePlacesSearcher.setOnItemClickListener(new SimpleBaseRecyclerViewAdapter.OnItemClickListener<PredictionSearchable>() {
            @Override
            public void onItemClick(View view, PredictionSearchable item, boolean isLongClick) {
                UtilsMapa.animateCameraTo(googleMap, item.getLatLng(), 15);
                addressOrigen=null;
            }
        });
        ClientAddressSearcher clientPointSearcher = new ClientAddressSearcher(this);
        // A saved address sets `huboClick` so the next camera idle keeps this address as the
        // origin instead of reverse-geocoding the centre.
        clientPointSearcher.setOnItemClickListener(new SimpleBaseRecyclerViewAdapter.OnItemClickListener<Address>() {
            @Override
            public void onItemClick(View view, Address item, boolean isLongClick) {
                huboClick = true;
                UtilsMapa.animateCameraTo(googleMap, item.getLatLng(), 15);
                addressOrigen=item;
            }
        });
        pickPlacesBarFragment.getSearchFragment().subscribe(clientPointSearcher);
        pickPlacesBarFragment.getSearchFragment().subscribe(googlePlacesSearcher);
    }

    /**
     * Closes an open drawer first; only with the drawer closed does back leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Pauses the near-drivers and map helpers along with the activity; `onResume` restarts both in
     * the same order.
     */
    @Override
    protected void onPause() {
        super.onPause();
        nearDriversController.onPause();
        mapaNavegacionObject.onPause();
    }

    /**
     * The location message stays visible unless fine-location permission, enabled GPS and a
     * current fix are all present. The keyboard is hidden after a 500 ms delay so the window has
     * settled before it is dismissed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        nearDriversController.onResume();
        mapaNavegacionObject.onResume();
        if (Utils.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION) && GlobalSTClient.GPSEnabled(this) && mapaNavegacionObject.getMyLocation() != null) {
            lyLocationMessage.setVisibility(View.GONE);
        } else {
            lyLocationMessage.setVisibility(View.VISIBLE);
        }
        getWindow().getDecorView().postDelayed(new Runnable() {
            public void run() {
                hideKeyboard();
            }
        }, 500);

        // A pending PIN takes priority. Then come a first login with a mandatory password change,
        // then an incomplete profile. Each of these opens its screen and finishes this one, though
        // `updateMarkers` at the end still runs.
        PinSended ps = UsuarioBL.getPinSended(this);
        if (ps != null) {
            Class verifyClass = null;
            // The stored class name selects the verification screen; if it cannot be loaded, the
            // SMS profile verification screen is used instead.
            try {
                verifyClass = Class.forName(ps.getVerifyClassActivity());
            } catch (Exception ex) {
                verifyClass = VerifySmsProfileActivity.class;
            }
            startActivity(new Intent(this, verifyClass));
            this.finish();
        } else if (clientInfo != null) {
            if (clientInfo.isbFirstLogin()) {
                Intent intent = new Intent(this, CambiarPasswordObligatoriaActivity.class);
                intent.putExtra("KEY_PASSWORD", clientInfo.getTempPass());
                startActivity(intent);
                this.finish();
            } else {
                if (!clientInfo.isProfileComplete()) {
                    startActivity(new Intent(this, PerfilActivity.class));
                    this.finish();
                } else {
                    // With no ongoing career stored, the client is synced from the server.
                    // Meanwhile the cached user info and type colour are applied at once, and the
                    // sync callback applies the server data again later.
                    RequestCareer rc = UsuarioBL.getRequestCareer(this);
                    if (!verifyCareer(rc)) {
                        String fecha = UsuarioBL.getFechaDatosEspecificos(this);
                        // The progress message is passed only when the stored sync date equals one
                        // fixed value; otherwise null is passed to `call`.
                        new GetClientSincroRest(this, Long.valueOf(clientInfo.getnClientId())) {
                            @Override
                            public void onFailure() {
                                onPingToGoogleFailure();
                            }

                            @Override
                            public void onSuccess(ClientInfo serverClientInfo, RequestCareer requestCareer) {
                                onPingToGoogleSuccess();
                                MainActivityMs.this.clientInfo = serverClientInfo;
                                actualizarInformacionUsuario();
                                pintarAddresses(getMisSitios());
                                verifyCareer(requestCareer);
                                // Refills the shared type list in place from the refreshed store,
                                // so the pager adapter sees the new types.
                                requestCareerTypes.clear();
                                requestCareerTypes.addAll(new ArrayList(FactoryBL.getInstance(context).getReqCareerTypeBL().getReqCareerTypes()));
                                requestCareerTypeAdapter.notifyDataSetChanged();
                            }
                        }.call((fecha.equals("1990-01-01T00:00:00")) ? "Configurando cuenta..." : null);
                    }
                    onPingToGoogleSuccess();
                    actualizarInformacionUsuario();
                    // Reads the type under the pager's current page; with an empty list the colour
                    // falls back to `colorPrimary` and the drivers view is not updated.
                    if (requestCareerTypes.size() > 0) {
                        ReqCareerType reqCareerType = requestCareerTypes.get(vpRequestCareerType.getCurrentItem());
                        requestCareerTypeColor = reqCareerType.getColor(this);
                        nearDriversController.onRequestCareerTypeIdChange((short) reqCareerType.getNRequestCareerTypeId());
                    } else {
                        requestCareerTypeColor = ContextCompat.getColor(this, R.color.colorPrimary);
                    }
                }
            }
        }
        updateMarkers();
    }

    /**
     * Returns true when a career is in progress: with a driver assigned it opens the in-progress
     * screen, and without one it opens the driver search. Otherwise it shows any alert passed in
     * the intent extras and returns false.
     */
    public boolean verifyCareer(RequestCareer rc) {
        if (rc != null) {
            if (rc.getsDriver() != null) {
                abrirSolicitudEnCurso();
            } else {
                onSearchDriver(rc);
            }
            return true;
        } else {
            // The TITLE and MENSAJE extras are removed after showing, so the alert appears only
            // once across later resumes.
            if (getIntent().hasExtra("TITLE")) {
                String mensaje = getIntent().getStringExtra("MENSAJE");
                showAlert(null, getIntent().getStringExtra("TITLE"), mensaje, "getStringExtra", TipoAlerta.MENSAJE);
                getIntent().removeExtra("TITLE");
                getIntent().removeExtra("MENSAJE");
            }
            return false;
        }
    }

    public void abrirSolicitudEnCurso() {
        Intent intent = new Intent(this, RequestCareerInProgressActivity.class);
        // `FLAG_ACTIVITY_CLEAR_TOP` means an existing in-progress screen in the task is brought
        // forward with the activities above it cleared, rather than a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void onSearchDriver(RequestCareer rc) {
        Intent intent = new Intent(this, SearchDriverActivity.class);
        // Starts the driver search with an empty driver list under the extra "drivers".
        intent.putParcelableArrayListExtra("drivers", new ArrayList<>());
        startActivity(intent);
    }

    /**
     * Fills the drawer header from `clientInfo`; does nothing while it is null. The phone row is
     * hidden when the phone is null or empty, and the profile badge is shown only for a non-zero
     * score.
     */
    public void actualizarInformacionUsuario() {
        if (clientInfo != null) {
            lblHello.setText("Hola " + clientInfo.getsFirstName());
            lblNombreCompleto.setText(clientInfo.getsCompleteName());
            lblNickame.setText(clientInfo.getsNickName());
            if (isNullOrEmpty(clientInfo.getsPhone())) {
                lblPhone.setVisibility(View.GONE);
            } else {
                lblPhone.setVisibility(View.VISIBLE);
                lblPhone.setText(clientInfo.getsPhone());
            }
            menuPerfil.setValue((clientInfo.getnScore()!=0)?""+clientInfo.getnScore():null);
            menuAdapter.notifyDataSetChanged();
            if (clientInfo.getImage() != null) {
                // Shows the image's thumbnail URL when the client has an image, otherwise the
                // bundled profile drawable.
                Uri uri = Uri.parse(clientInfo.getImage().getThumbnailUrl());
                imgPerfil.setImageURI(uri);
            } else {
                imgPerfil.setImageResource(R.drawable.profile);
            }
        }
    }


    /**
     * Array order is the drawer order. Creating the profile entry also stores it in `menuPerfil`.
     * `clientInfo` may still be null here, in which case the badge starts as null.
     */
    protected Menu[] getMenu() {
        return new Menu[]{
                menuPerfil =new Menu(getString(R.string.menu_ver_perfil), (clientInfo!=null && clientInfo.getnScore()!=0)?""+clientInfo.getnScore():null, MENU_MI_PERFIL, R.drawable.ic_profile_menu),
                new Menu(getString(R.string.menu_mis_carreras), MENU_MIS_CARRERAS, R.drawable.ic_car_menu),
                new Menu(getString(R.string.menu_cambiar_contrasenha), MENU_CAMBIAR_CONTRASENA, R.drawable.ic_vpn_key),
                new Menu(getString(R.string.menu_mis_lugarles), MENU_MIS_LUGARES_FAVORITOS, R.drawable.ic_location_menu),
                new Menu(getString(R.string.menu_share), MENU_SHARE, R.drawable.ic_share),
                new Menu(getString(R.string.menu_whatsapp), MENU_WHATSAPP_CENTRAL, R.drawable.ic_whatsapp_logo),
                new Menu(getString(R.string.menu_llamar), MENU_LLAMAR_CENTRAL, R.drawable.ic_phone_call),
                new Menu(getString(R.string.menu_terminos_condiciones), MENU_TERMINOS_CONDICIONES, R.drawable.ic_terms),
                new Menu(getString(R.string.menu_cerrar_sesion), MENU_CERRAR_SESION, R.drawable.ic_power_settings_new)
        };
    }

    /**
     * Positions at or past the adapter count belong to the clock and spacer footers and are
     * ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (menuAdapter.getCount() <= position) return;
        drawerLayout.closeDrawers();
        Menu item = menuAdapter.getItem(position);
        drawerLayout.closeDrawers();

        switch (item.getCodigo()) {
            case MENU_MI_PERFIL:
                accionPerfil();
                break;
            case MENU_MIS_CARRERAS: {
                // Loads the career history (page 0) first and opens the history screen only on
                // success, passing the records as a parcelable list.
                new GetRequestCareersRest(this, 0) {
                    @Override
                    public void onSuccess(List<RequestCareer> data, int total) {
                        Intent intent = new Intent(context, RequestCareerHistActivity.class);
                        intent.putParcelableArrayListExtra("KEY_RECORDS", (ArrayList) data);
                        startActivity(intent);
                    }
                }.call("Obteniendo informaci\u00f3n...");
            }
                break;
            case MENU_CERRAR_SESION:
                showAlert(new IDialogoConfirmarOkCancel() {
                    @Override
                    public void aceptar(Parcelable object) {
                        accionCerrarSesion();
                    }

                    @Override
                    public void cancelar() {
                    }
                }, "AVISO", "\u00bfEst\u00e1 seguro que desea cerrar sesi\u00f3n?", "MENU_CERRAR_SESION", TipoAlerta.CONFIRMACION);
                break;
            case MENU_TERMINOS_CONDICIONES:
                abrirTerminosCondiciones();
                break;
            case MENU_MIS_LUGARES_FAVORITOS:
                actionAddresses();
                break;
            case MENU_CAMBIAR_CONTRASENA:
                accionCambiarPassword();
                break;
            case MENU_SHARE:
                Utils.share(this, getString(R.string.share_url_client),
                        getString(R.string.wellcomeAppName), getString(R.string.share_sms));
                break;
            case MENU_WHATSAPP_CENTRAL:
                Utils.abrirWhatsApp(this, configBL.getCallCenterNumber(),"");
                break;
            case MENU_LLAMAR_CENTRAL:
                // If the direct call returns false, a permission dialog is shown whose accept
                // action retries the call; any exception from either step is swallowed so the menu
                // action just does nothing.
                try {
                    if (!Utils.llamarTelefono(this, configBL.getCallCenterNumber())) {
                        DialogoRequestPermission rpd = DialogoRequestPermission.showAlert(new DialogoRequestPermission.OnRequestPermission() {
                            @Override
                            public void onRequestPermissionAccept() {
                                Utils.llamarTelefono(MainActivityMs.this, configBL.getCallCenterNumber());
                            }

                            @Override
                            public void onRequestPermissionDeny() {
                            }
                        }, "El acceso a la app de tel\u00e9fono del tel\u00e9fono permite a " + getString(R.string.app_name) + " realizar llamadas.", "Llamada telef\u00f3nica", Manifest.permission.CALL_PHONE, R.drawable.ic_phone_call, 48, true);
                        showDialogFragment(rpd, "ic_phone_call");
                    }
                } catch (Exception ex) {
                }
                break;
        }
    }

    /**
     * Builds the origin if none was chosen: the bar's origin in destination mode, else the camera
     * centre. It then looks up the tariff for the selected type in the origin's zone and blocks
     * types that require a destination when none is set.
     */
    @OnClick(idRes = R.id.btn_solicitar_taxi)
    public void accionSolicitarTaxi(View view) {
        Intent intent = new Intent(this, Const.ConfirmRequestCareerClass);

        if(addressOrigen==null){
            addressOrigen = new Address();
            if(pickPlacesBarFragment.isDestination()){
                addressOrigen.setLatLng(pickPlacesBarFragment.getLatLngOrigin());
            }else{
                addressOrigen.setLatLng(getMiddlePointer());
            }
        }

        if(pickPlacesBarFragment.isDestination()) {
            // A fresh destination address is built from the bar on each press, so a saved
            // destination's alias and description are not sent here.
            addressDestination = new Address();
            addressDestination.setLatLng(pickPlacesBarFragment.getLatLngDest());
            intent.putExtra("DESTINO", addressDestination);
        }

        ReqCareerType reqCareerType = requestCareerTypes.get(vpRequestCareerType.getCurrentItem());
        Integer zoneId=zoneBL.insideZoneId(addressOrigen.getLatLng());
        TariffConfig tariffConfig = tariffConfigBL.getTariffConfigByRequestCareerTypeId(reqCareerType.getNRequestCareerTypeId(), zoneId);

        if(tariffConfig.getBDestinationInd() && addressDestination==null){
            showAlert(null, "Aviso", "El tipo de carrera \""+reqCareerType.getSName()+"\""+
                    " requiere selecci\u00f3n de destino", "ValidationDestination", TipoAlerta.MENSAJE);
            return;
        }

        // Types with a redirect URL skip the confirm screen and instead open a chat with the
        // call-centre number, pre-filled with the trip details.
        if(Utils.isNotNullEmpty(reqCareerType.getSUrlRedirect())){


            // The message holds the pickup address (or an empty line when geocoding gives
            // nothing), a maps search link and the raw coordinates, an optional destination block
            // in the same shape, and the client's name and phone.
            String ultimateString="Hola!!\nMe env\u00eda un movil:\n\n";
            ultimateString+="Direcci\u00f3n recogida: ";
            String direccion = getDireccion(addressOrigen.getLatLng());
            if(Utils.isNotNullEmpty(direccion)){
                ultimateString+=direccion+"\n";
            }else{
                ultimateString+="\n";
            }
            ultimateString+="https://www.google.com/maps/search/?api=1&query="+addressOrigen.getLatLng().latitude+","+addressOrigen.getLatLng().longitude+"\n";
            ultimateString+=addressOrigen.getLatLng()+"\n";

            if(addressDestination!=null) {
                ultimateString+="\n";
                ultimateString += "Direcci\u00f3n destino: ";
                direccion = getDireccion(addressDestination.getLatLng());
                if(Utils.isNotNullEmpty(direccion)){
                    ultimateString+=direccion+"\n";
                }else{
                    ultimateString+="\n";
                }
                ultimateString+="https://www.google.com/maps/search/?api=1&query="+addressDestination.getLatLng().latitude+","+addressDestination.getLatLng().longitude+"\n";
                ultimateString+=addressDestination.getLatLng()+"\n";
            }
            ultimateString+="Cliente: "+clientInfo.getsCompleteName()+"\n";
            ultimateString+="Tel\u00e9fono: "+clientInfo.getsPhone();
            Utils.abrirWhatsApp(this, configBL.getCallCenterNumber(), ultimateString);
        }else {
            // Otherwise the confirm screen receives the type id and origin; a destination was
            // already put in the intent above when set.
            intent.putExtra("RequestCareerTypeId", reqCareerType.getNRequestCareerTypeId());
            intent.putExtra("ORIGEN", addressOrigen);
            startActivity(intent);
        }
    }

    /**
     * Without fine-location permission, shows the explanation dialog, which enables location
     * updates on accept; with permission, enables them directly.
     */
    @OnClick(idRes = R.id.btn_location_permission)
    public void onLocationMessageBtn(View view) {
        if (!Utils.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permisosActuales = DialogoRequestPermission.showAlert(new DialogoRequestPermission.OnRequestPermission() {
                @Override
                public void onRequestPermissionAccept() {
                    mapaNavegacionObject.enableLocationUpdates();
                }

                @Override
                public void onRequestPermissionDeny() {

                }
            }, "Permite que " + getString(R.string.app_name) + " pueda acceder a tu ubicaci\u00f3n.", "Localizaci\u00f3n", Manifest.permission.ACCESS_FINE_LOCATION, R.drawable.ic_permission_location, 77, true);
            showDialogFragment(permisosActuales, "solicitarPermisosLocalizacion");
        } else {
            mapaNavegacionObject.enableLocationUpdates();
        }
    }

    /**
     * Shows the location message only when no fix has ever arrived; once a location was received,
     * losing GPS leaves the screen as is.
     */
    @Override
    public void onGPSDisabled() {
        if (myLocation == null) {
            lyLocationMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the session, opens the welcome screen and finishes this one so back cannot return to
     * it.
     */
    public void accionCerrarSesion() {
        FactoryBL.getInstance(this).cerrarSesion();
        Intent intent = new Intent(this, Const.WellcomeClass);
        startActivity(intent);
        this.finish();
    }


    private void accionPerfil() {

        startActivity(new Intent(this, PerfilActivity.class));
    }

    private void abrirTerminosCondiciones() {
        Intent intent = new Intent(this, TermsActivityCheck.class);
        intent.putExtra(TermsActivityCheck.KEY_HIDE_ACCEPT, true);
        startActivity(intent);
    }

    private void actionAddresses() {
        startActivity(new Intent(this, AddressesActivity.class));
    }

    private void accionCambiarPassword() {
        startActivity(new Intent(this, CambiarPasswordActivity.class));
    }

    /**
     * The near-drivers controller receives the map even when it is null; the listeners, default
     * position at zoom 13, location layer and saved-address markers are set only for a real map.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        nearDriversController.onMapReady(googleMap);
        if (googleMap != null) {
            this.googleMap = googleMap;
            this.googleMap.setOnCameraMoveStartedListener(this);
            this.googleMap.setOnCameraIdleListener(this);
            UtilsMapa.situarMapa(googleMap, FactoryBL.getInstance(this).getConfiguracionBL().getLatLngDefault(), 13);

            // Turns on the map's own location dot only with permission; otherwise asks for
            // permission, and the built-in my-location button stays hidden either way.
            if (Utils.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                googleMap.setMyLocationEnabled(true);
            } else {
                solicitarPermisosLocation(false);
            }
            googleMap.setOnCameraIdleListener(this);
            googleMap.setOnMarkerClickListener(this);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            pintarAddresses(getMisSitios());
        }

    }

    /**
     * A null `addressOrigen` means the origin is just a coordinate; a set one is a saved address
     * whose alias and description travel with the request.
     */
    private Address addressOrigen, addressDestination;

    /**
     * When no click is pending and there is no destination, the origin follows the camera centre:
     * it is reverse-geocoded and any saved address is dropped. A pending click is consumed
     * instead. Prices are recomputed and the direction panel shown in both cases.
     */
    @Override
    public void onCameraIdle() {
        if (!huboClick) {
            if(!pickPlacesBarFragment.isDestination()) {
                addressOrigen=null;
                LatLng position = getMiddlePointer();
                String direccion = getDireccion(position);
                pickPlacesBarFragment.onSelectedPlace(position, direccion, null);
            }
        } else {
            huboClick = false;
        }
        calcularyMostrarCobro(pickPlacesBarFragment.getLatLngOrigin(),pickPlacesBarFragment.getLatLngDest());
        showView(lyDirection);
    }

    /**
     * Set by a saved-address marker click or search pick, and cleared by the next camera idle, so
     * exactly one idle keeps the chosen address.
     */
    private boolean huboClick;

    /**
     * Returning false keeps the map's default marker handling, which moves the camera to the
     * marker; the idle event that follows finds `huboClick` set.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (this.markersSitios.containsKey(marker)) {
            huboClick = true;
            if(!pickPlacesBarFragment.isDestination()) {
                addressOrigen = this.markersSitios.get(marker);
            }
        }
        return false;
    }

    /**
     * Maps each drawn saved-address marker back to its address so a marker click can pick that
     * address as the origin.
     */
    private HashMap<Marker, Address> markersSitios = new HashMap<>();

    /**
     * Removes every saved-address marker, then redraws them only when no destination is set. Icons
     * are sized to 10% of screen width, so a 1080 px wide screen gives 108 x 108 px.
     */
    public void pintarAddresses(List<Address> addressList) {
        if (googleMap != null) {
            for (Marker m : markersSitios.keySet()) {
                m.remove();
            }
            markersSitios.clear();
            if(!pickPlacesBarFragment.isDestination()) {
                BitmapDescriptor bitmapInactivo;
                for (Address ml : addressList) {
                    int ic_pointer_mi_sitio = R.drawable.ic_pointer_mi_sitio;
                    int requiredWidthF = getResources().getDisplayMetrics().widthPixels;
                    int max = (int)(requiredWidthF * 0.1);

                    bitmapInactivo = PictUtil.buildBitmapDescriptor(this, ic_pointer_mi_sitio, ContextCompat.getColor(this, R.color.colorPrimary), max, max);
                    MarkerOptions marker = (new MarkerOptions()).position(ml.getLatLng()).icon(bitmapInactivo);
                    Marker marker1 = googleMap.addMarker(marker);
                    markersSitios.put(marker1, ml);
                }
            }
        }
    }

    /**
     * Handles a geo URI whose query is "q=lat,lng": "q=10.5,20.25" becomes latitude 10.5 and
     * longitude 20.25 and is set as the destination. A malformed query is dropped, and the data is
     * cleared in every case, so the URI is processed once.
     */
    public void processGeoIntent() {
        Uri uri = getIntent().getData();
        if (uri != null && Utils.isNotNullEmpty(uri.getScheme()) && uri.getScheme().equals("geo")) {
            if (Utils.isNotNullEmpty(uri.getQuery())) {
                try {
                    String latlong = uri.getQuery().replace("q=", "");
                    String lat_lng[] = latlong.split(",");
                    double latitude = Double.parseDouble(lat_lng[0]);
                    double longitude = Double.parseDouble(lat_lng[1]);
                    LatLng pointerCenter = new LatLng(latitude, longitude);
                    String direccion = getDireccion(pointerCenter);
                    pickPlacesBarFragment.setDestination(pointerCenter, direccion, null);
                    updateMarkers();
                    // Frames origin and destination with padding of 28% of screen width, hides the
                    // centre pointer and options button as in destination mode, and recomputes
                    // prices.
                    int padding = (int) (getResources().getDisplayMetrics().widthPixels * 0.28);
                    UtilsMapa.situarMapaPuntos(googleMap, pickPlacesBarFragment.getLatLngOrigin(), pickPlacesBarFragment.getLatLngDest(), padding);
                    hideView(imgPointer);
                    hideView(R.id.btn_options);
                    UtilsMapa.situarMapa(googleMap, new LatLng(latitude, longitude));
                    calcularyMostrarCobro(pickPlacesBarFragment.getLatLngOrigin(), pickPlacesBarFragment.getLatLngDest());
                } catch (Exception ex) {
                    // a malformed geo query is ignored
                } finally {
                    getIntent().setData(null);
                }
            }
        }
    }

    /**
     * Only the first fix acts: it centres the map, hides the location message, sets the origin
     * from the centre, clears any destination, and then applies a pending geo intent.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (myLocation == null) {
            UtilsMapa.situarMapa(googleMap, new LatLng(location.getLatitude(), location.getLongitude()));
            myLocation = location;
            lyLocationMessage.setVisibility(View.GONE);
            LatLng position=getMiddlePointer();
            String direccion = getDireccion(position);
            pickPlacesBarFragment.onSelectedPlace(position, direccion, null);
            pickPlacesBarFragment.onClearDestinationClick(null);
            processGeoIntent();
        }
    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_main_ms;
    }

    /**
     * An empty list, so this screen registers for no notification actions and
     * `onReceiveNotification` is not expected to get any.
     */
    private List<String> notificationRegisterAction = Arrays.asList(new String[0]);

    @Override
    public void onReceiveNotification(String action, Context context, Intent intent) {

    }



    @Override
    public List<String> getNewNotificationRegisterAction() {
        return notificationRegisterAction;
    }


    @Override
    public List<Address> getMisSitios() {
        return addressBL.getAddresses();
    }

    @Override
    public ReqCareerType getRequestCareerType(int position) {
        // Gives the pager's fragments their type by position in the shared list.
        return (ReqCareerType) requestCareerTypes.get(position);
    }

    /**
     * Scale loss for pages away from centre: a neighbour at rest is drawn at 1 - 0.3 = 0.7 of full
     * size.
     */
    private float RATIO_SCALE = 0.3f;
    /**
     * Takes the first geocoder result and joins its lines, each followed by ", ", so lines "A" and
     * "B" give "A, B, ". Returns an empty string when there is no result or the lookup throws.
     */
    public String getDireccion(LatLng latLng){
        Geocoder geocoder= new Geocoder(this, Locale.getDefault());
        try {
            List<android.location.Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses.size() > 0) {
                StringBuilder sd = new StringBuilder();
                for(int i=0;i<=addresses.get(0).getMaxAddressLineIndex();i++){
                    sd.append(addresses.get(0).getAddressLine(i)+", ");
                }
                return sd.toString();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Resizes the white pin background and the colour-tinted icon both to 45dp square and merges
     * them into one pin bitmap.
     */
    private Bitmap buildBitmap(int iconRes, int color){
        Bitmap bitmapInicio = PictUtil.mergeToPin(Utils.getResizedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_white_back), Utils.dpToPx(this, 45), Utils.dpToPx(this, 45)),
                Utils.getResizedBitmap( PictUtil.tintImage(BitmapFactory.decodeResource(getResources(),iconRes), color), Utils.dpToPx(this, 45), Utils.dpToPx(this, 45)));
        return bitmapInicio;
    }

    /**
     * Redraws the fixed centre pointer in the current type colour.
     */
    public void updateImgPoint(){
        imgPointer.setImageBitmap(buildBitmap(R.drawable.ic_map_inicio, requestCareerTypeColor));
    }

    private List<com.google.android.gms.maps.model.LatLng> latLngs =new ArrayList<>();
    private Polyline polylineSeguimiento;
    private GoogleMap googleMap;

    /**
     * Without a destination only the centre pointer is recoloured. With one, both markers are
     * created or moved and their icons rebuilt at 11% of screen width, and the route is
     * recoloured. The place bar's origin and destination icons are tinted in both cases.
     */
    public void updateMarkers(){
        if(!pickPlacesBarFragment.isDestination()){
            updateImgPoint();
        }else{
                int requiredWidthF = getResources().getDisplayMetrics().widthPixels;
                int max = (int)(requiredWidthF * 0.11);

                BitmapDescriptor bitmapInicio=PictUtil.buildBitmapDescriptor(this,
                    R.drawable.ic_map_inicio,
                    requestCareerTypeColor,
                    max,
                    max);

            // Markers are created once and then only moved, so repeated calls do not stack
            // duplicate markers on the map.
            if(markerOrigin==null) {
                MarkerOptions marker = (new MarkerOptions()).position(pickPlacesBarFragment.getLatLngOrigin());
                markerOrigin = googleMap.addMarker(marker);
            }else{
                markerOrigin.setPosition(pickPlacesBarFragment.getLatLngOrigin());
            }
            markerOrigin.setIcon(bitmapInicio);

            bitmapInicio =PictUtil.buildBitmapDescriptor(this,
                    R.drawable.ic_map_fin,
                    requestCareerTypeColor,
                    max,
                    max);
            if(markerDest==null) {
                MarkerOptions marker = (new MarkerOptions()).position(pickPlacesBarFragment.getLatLngDest()).icon(bitmapInicio);
                markerDest = googleMap.addMarker(marker);
            }else{
                markerDest.setPosition(pickPlacesBarFragment.getLatLngDest());
            }
            markerDest.setIcon(bitmapInicio);

            if(polylineSeguimiento!=null) {
                polylineSeguimiento.setColor(requestCareerTypeColor);
            }
        }
        if(pickPlacesBarFragment.getImgOrigin()!=null) {
            pickPlacesBarFragment.getImgOrigin().setImageBitmap(buildBitmap(R.drawable.ic_map_inicio, requestCareerTypeColor));
        }
        if(pickPlacesBarFragment.getImgDest()!=null) {
            pickPlacesBarFragment.getImgDest().setImageBitmap(buildBitmap(R.drawable.ic_map_fin, requestCareerTypeColor));
        }
    }

    private PickPlacesBarFragment pickPlacesBarFragment;

    /**
     * Origin results label the point with the saved address's alias and description, or a geocoded
     * line, then frame both points. Destination results do the same for the destination, or clear
     * it when no point came back. Prices are recomputed after every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_UBICACION_ORIGIN){
            if(data!=null){
                LatLng latLng = data.getParcelableExtra("omsv.luxorservices.appclient.SelectLatLngActivity.LAT_LNG");
                addressOrigen = data.getParcelableExtra("omsv.luxorservices.appclient.SelectLatLngActivity.CLIENT_ADDRESS");
                if(latLng!=null){
                    if(addressOrigen!=null){
                        pickPlacesBarFragment.onSelectedPlace(latLng, addressOrigen.getSAlias(), addressOrigen.getDescript());
                    }else {
                        String direccion = getDireccion(latLng);
                        pickPlacesBarFragment.onSelectedPlace(latLng, direccion, null);
                    }
                    if(markerOrigin!=null) {
                        markerOrigin.setPosition(latLng);
                    }
                    int paddingSpcace=(int)(getResources().getDisplayMetrics().widthPixels*0.28);
                    UtilsMapa.situarMapaPuntos(googleMap, pickPlacesBarFragment.getLatLngOrigin(), pickPlacesBarFragment.getLatLngDest(), paddingSpcace);
                }
            }
        }else if(requestCode==REQUEST_UBICACION_DEST){
            if(data!=null) {
                LatLng latLng = data.getParcelableExtra("omsv.luxorservices.appclient.SelectLatLngActivity.LAT_LNG");
                addressDestination = data.getParcelableExtra("omsv.luxorservices.appclient.SelectLatLngActivity.CLIENT_ADDRESS");
                pintarAddresses(getMisSitios());
                if (latLng != null) {
                    if(addressDestination!=null){
                        pickPlacesBarFragment.setDestination(latLng, addressDestination.getSAlias(), addressDestination.getDescript());
                    }else {
                        String direccion = getDireccion(latLng);
                        pickPlacesBarFragment.setDestination(latLng, direccion, null);
                    }
                    updateMarkers();
                    int paddingSpcace=(int)(getResources().getDisplayMetrics().widthPixels*0.28);
                    UtilsMapa.situarMapaPuntos(googleMap, pickPlacesBarFragment.getLatLngOrigin(), pickPlacesBarFragment.getLatLngDest(), paddingSpcace);
                    // With a destination set, the fixed centre pointer and options button are
                    // hidden because the map markers now show the points.
                    hideView(imgPointer);
                    hideView(R.id.btn_options);
                }else{
                    pickPlacesBarFragment.onClearDestinationClick(null);
                    showView(imgPointer);
                    showView(R.id.btn_options);
                }
            }
        }
            calcularyMostrarCobro(pickPlacesBarFragment.getLatLngOrigin(),pickPlacesBarFragment.getLatLngDest());
    }

    /**
     * A null position, or one with zero latitude or longitude, counts as unset: the picker then
     * opens at the configured default with first-location-fix and no-delete flags. Colour and icon
     * resource match the origin marker.
     */
    @Override
    public void onOriginClick(LatLng pos) {
        Intent intent =new Intent(this, SelectLatLngActivity.class);
        if(pos!=null && pos.latitude!=0 && pos.longitude!=0){
            intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.LAT_LNG", pos);
            intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.LAT_LNG_DEFAULT", FactoryBL.getInstance(this).getConfiguracionBL().getLatLngDefault());
        }else{
            intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.LAT_LNG", FactoryBL.getInstance(this).getConfiguracionBL().getLatLngDefault());
            intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.LAT_LNG_DEFAULT", FactoryBL.getInstance(this).getConfiguracionBL().getLatLngDefault());
            intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.OnLocationChangeFirst", true);
            intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.NO_DELETE", true);
        }
        intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.PICK_CLIENT_ADDRESS", true);
        intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.MARKER_COLOR", requestCareerTypeColor);
        intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.RESOURCE_ID", R.drawable.ic_map_inicio);
        startActivityForResult(intent, REQUEST_UBICACION_ORIGIN);
    }

    /**
     * Same as the origin picker but without the no-delete flag, and with the destination icon and
     * request code.
     */
    @Override
    public void onDestClick(LatLng pos) {
        Intent intent =new Intent(this, SelectLatLngActivity.class);
        if(pos!=null && pos.latitude!=0 && pos.longitude!=0){
            intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.LAT_LNG", pos);
            intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.LAT_LNG_DEFAULT", FactoryBL.getInstance(this).getConfiguracionBL().getLatLngDefault());
        }else{
            intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.LAT_LNG", FactoryBL.getInstance(this).getConfiguracionBL().getLatLngDefault());
            intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.LAT_LNG_DEFAULT", FactoryBL.getInstance(this).getConfiguracionBL().getLatLngDefault());
            intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.OnLocationChangeFirst", true);
        }
        intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.PICK_CLIENT_ADDRESS", true);
        intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.MARKER_COLOR", requestCareerTypeColor);
        intent.putExtra("omsv.luxorservices.appclient.SelectLatLngActivity.RESOURCE_ID", R.drawable.ic_map_fin);
        startActivityForResult(intent, REQUEST_UBICACION_DEST);
    }

    /**
     * Returns to pointer mode. Saved addresses are redrawn, the camera recentres on the origin at
     * zoom 13, both markers are removed and nulled so `updateMarkers` recreates them, and the
     * route points are emptied.
     */
    @Override
    public void onDestClear() {
        pintarAddresses(getMisSitios());
        UtilsMapa.situarMapa(googleMap, pickPlacesBarFragment.getLatLngOrigin(),13);
        addressDestination=null;
        if(markerDest!=null) {
            markerDest.remove();
            markerDest=null;
        }
        if(markerOrigin!=null){
            markerOrigin.remove();
            markerOrigin=null;
        }
        showView(imgPointer);
        showView(R.id.btn_options);
        latLngs.clear();
            if(polylineSeguimiento!=null) {
                polylineSeguimiento.setPoints(latLngs);
            }
    }

    /**
     * Only user gestures hide the direction panel; camera moves made by code leave it, and
     * `onCameraIdle` shows it again.
     */
    @Override
    public void onCameraMoveStarted(int i) {
        if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            hideView(lyDirection);
        }
    }

    @OnClick(idRes = 2131231120)
    public void onLocationMessage(View view){

    }

    /**
     * Shows the options popup; only the add-address item triggers an action, and the listener
     * returns false for all items.
     */
    @OnClick(idRes = R.id.btn_options)
    public void onOptions(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.main, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_address) {
                    acccionAddress();
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Opens the address editor with a new address at the camera centre; does nothing before the
     * map is ready, since the centre is null then.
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
}
