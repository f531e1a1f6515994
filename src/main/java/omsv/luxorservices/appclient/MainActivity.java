/*
 * Runs the client's main screen, which has a drawer menu with the profile header and a
 * quick-return footer, a tab host with an origin map and an optional destination map, and a pager
 * of service types whose estimated prices are recomputed whenever either map's center moves.
 * inicializarVariables builds the business objects, adapters, near-driver controller and search
 * sources, and instanciarAsignarIGU then wires views, tabs and map fragments using those objects,
 * so it has to run second. onResume first sends the user elsewhere when verification, a
 * first-login password change, profile data or an active request is pending, and otherwise syncs
 * client data from the server. calcularyMostrarCobro is the shared pricing path: with two tabs it
 * asks a directions service for distance and time, and with one tab it applies each type's fixed
 * amount.
 */
package omsv.luxorservices.appclient;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.lansadex.materialwidget.PaperButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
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
import omsv.luxorservices.appclient.fragments.MapPointerBaseFragment;
import omsv.luxorservices.appclient.gcm.RegistrationSTChIntentService;
import omsv.luxorservices.appclient.interfaces.IMapPointerBaseFragment;
import omsv.luxorservices.appclient.interfaces.IMapPointerFragmentLIstener;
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
 * Serves as the drawer list click handler, the host that pager pages query for their service type,
 * and the receiver of origin-map location and map-ready callbacks. It also supplies saved places
 * to the map fragments through getMisSitios.
 */
public class MainActivity extends SesionActivity implements AdapterView.OnItemClickListener, IRequestCareerType, LocationListener, OnMapReadyCallback, IMapPointerBaseFragment {
    /**
     * Codes stored in each drawer entry by getMenu and switched on in onItemClick; each value maps
     * to exactly one action there.
     */
    public static final int MENU_MI_PERFIL = 1;
    public static final int MENU_MIS_CARRERAS = 2;
    public static final int MENU_MIS_LUGARES_FAVORITOS = 3;
    public static final int MENU_SHARE = 4;
    public static final int MENU_TERMINOS_CONDICIONES = 5;
    public static final int MENU_CAMBIAR_CONTRASENA = 6;
    public static final int MENU_LLAMAR_CENTRAL = 7;
    public static final int MENU_WHATSAPP_CENTRAL = 8;
    public static final int MENU_CERRAR_SESION = 100;
    @XMLReference(idRes = R.id.lst_menu_items)
    private QuickReturnListView lstMenu;
    @XMLReference(idRes = R.id.img_foto)
    private SimpleDraweeView imgPerfil;
    @XMLReference(idRes = R.id.lbl_nombre_completo, tipo = TipoLetra.BOLD)
    private TextView lblNombreCompleto;
    @XMLReference(idRes = R.id.lbl_phone)
    private TextView lblPhone;
    @XMLReference(idRes = R.id.lbl_nickname, tipo = TipoLetra.BOLD)
    private TextView lblNickame;
    @XMLReference(idRes = R.id.ly_location_message)
    public View lyLocationMessage;
    @XMLReference(idRes = R.id.btn_location_message)
    public PaperButton btnLocationMessage;
    @XMLReference(idRes = R.id.vp_request_career_type)
    private ViewPager vpRequestCareerType;
    /**
     * Kept as fields so accionOrigenDestino can re-add tabs after clearAllTabs. specDestino is
     * built in setup but not added, so the screen starts with the origin tab only.
     */
    private TabHost.TabSpec specOrigen, specDestino;
    @XMLReference(idRes = R.id.drawer_layout)
    private DrawerLayout drawerLayout;
    @XMLReference(idRes = R.id.drawer_indicator)
    private ImageView drawerIndicator;
    private DrawerArrowDrawable drawerArrowDrawable;
    @XMLReference(idRes = R.id.btn_solo_origen)
    private PaperButton btnSoloOrigen;
    @XMLReference(idRes = R.id.appbar)
    private Toolbar appbar;
    private TabHost tabhost;
    /**
     * Drawer slide state copied into drawerArrowDrawable by the drawer listener; flipped only
     * changes near the fully open or fully closed ends.
     */
    private boolean flipped;
    private float offset;
    private String TAB_ORIGEN = "TAB_ORIGEN";
    private String TAB_DESTINO = "TAB_DESTINO";
    /**
     * The tab count (1 or 2), not whether these fragments exist, tells the rest of the code
     * whether a destination is in use; both fragments are created in setup.
     */
    private MapPointerBaseFragment origenPointerBaseFragment, destinoPointerBaseFragment;
    protected MenuAdapter menuAdapter;
    private ConfigSTClient configBL;
    private TariffConfigBL tariffConfigBL;
    private ZoneBL zoneBL;
    /**
     * The profile entry of the drawer menu, captured inside getMenu so
     * actualizarInformacionUsuario can later update its score badge.
     */
    private luxor.lansadex.library.entidades.Menu menuPerfil;
    private RequestCareerTypeAdapter requestCareerTypeAdapter;
    private SearchPlacesBarFragment searchPlacesBarFragment;
    private NearDriversController nearDriversController;
    private AddressBL addressBL;
    /**
     * Options menu saved by onCreateOptionsMenu; initCompanyInd reads it, so that method only
     * works after the menu has been created.
     */
    private Menu menu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Stored before initCompanyInd runs, because that method finds the person/company item
        // through this field rather than a parameter.
        this.menu = menu;
        initCompanyInd();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_address) {
            // Opens the saved-address editor at the current map center; see acccionAddress.
            acccionAddress();
            return true;
        }

        if (id == R.id.action_personal) {
            // Each mode switch persists the flag through UsuarioBL first and then refreshes the
            // toolbar item, so the icon always reflects the stored value.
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
     * Opens AddressActivity with a new Address placed at the center of whichever map fragment is
     * resumed, checking the origin first. If neither fragment is resumed, latLng stays null and
     * nothing opens. Only latitude and longitude are set on the Address.
     */
    public void acccionAddress(){
        LatLng latLng = null;
        if (origenPointerBaseFragment != null && origenPointerBaseFragment.isResumed())
            latLng = origenPointerBaseFragment.getMiddlePointer();
        else if (destinoPointerBaseFragment != null && destinoPointerBaseFragment.isResumed())
            latLng = destinoPointerBaseFragment.getMiddlePointer();
        if (latLng != null){
            Address address = new Address();
            address.setNLat(latLng.latitude);
            address.setNLng(latLng.longitude);
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtra(AddressActivity.ADDRESS, address);
            startActivity(intent);
        }
    }

    /**
     * Shows the stored company flag on the action_cmp_psn item: business icon and "Empresa" when
     * true, person icon and "Persona" otherwise. It returns quietly when the menu has no such
     * item.
     */
    public void initCompanyInd(){
        MenuItem item = menu.findItem(R.id.action_cmp_psn);
        if (item == null)
            return;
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
        // Uses menuAdapter, configBL, requestCareerTypeAdapter and nearDriversController directly,
        // all built in inicializarVariables. It sets up the drawer arrow, the menu list with its
        // two footers, the quick-return scroll logic, the tabs, both map fragments and the
        // service-type pager.
        setSupportActionBar(appbar);

        // Initialize the resources,
        final Resources resources = getResources();

        // new DrawerArrowDrawable and a Paint
        drawerArrowDrawable = new DrawerArrowDrawable(resources);
        drawerArrowDrawable.setStrokeColor(ContextCompat.getColor(this, R.color.main_text_color));

        drawerIndicator.setImageDrawable(drawerArrowDrawable);

        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Only the navigation view drives the arrow, so slides of any other drawer leave
                // it unchanged.
                if (drawerView.getId() == R.id.navview) {
                    offset = slideOffset;

                    // Sometimes slideOffset ends up so close to but not quite 1 or 0.
                    if (slideOffset >= .995) {
                        flipped = true;
                        drawerArrowDrawable.setFlip(flipped);
                    } else if (slideOffset <= .005) {
                        flipped = false;
                        drawerArrowDrawable.setFlip(flipped);
                    }

                    // The arrow's morph follows every slide offset, while the flip above changes
                    // only at the ends; a slide at 0.6 keeps whatever flip was last set.
                    drawerArrowDrawable.setParameter(offset);
                }
            }
        });

        // Inicializo el menu
        STClientFormatClock formatClock = new STClientFormatClock(this);
        // A clock view centered with 10dp padding on each side is added as the first footer of the
        // menu list.
        formatClock.setGravity(Gravity.CENTER);
        formatClock.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        formatClock.setPadding((int) Utils.pxFromDp(this, 10), (int) Utils.pxFromDp(this, 10),
                (int) Utils.pxFromDp(this, 10), (int) Utils.pxFromDp(this, 10));
        formatClock.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        setRegularTypeFace(formatClock);
        // Footers are added before setAdapter, which older ListView versions require for footer
        // views.
        lstMenu.addFooterView(formatClock);

        lstMenu.setAdapter(menuAdapter);
        lstMenu.setOnItemClickListener(this);

        // A blank second footer as tall as mQuickReturnView's layout height reserves that much
        // space at the end of the list.
        View aux = new View(this);
        aux.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mQuickReturnView.getLayoutParams().height));
        lstMenu.addFooterView(aux);

        // The footer message text comes from configuration through getTextoCC.
        lblMensajeConsorcio.setText(configBL.getTextoCC());

        // After every layout pass, this refreshes the footer's measured height and has lstMenu
        // recompute its scroll position data. The scroll listener below relies on both values.
        lstMenu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mQuickReturnHeight = mQuickReturnView.getHeight();
                lstMenu.computeScrollY();
            }
        });

        // Quick-return footer: the footer moves with the list scroll through three states. Example
        // with a footer height of 100: scrolling to 500 hides it (OFFSCREEN, mMinRawY 500).
        // Scrolling back to 450 switches to RETURNING, and the next event gives delta 450-500+100
        // = 50, so the footer is half back. At 380, delta is -20, which is clamped to 0, and
        // mMinRawY becomes 480. Scrolling down to 530 gives delta 150, which is over 100, so the
        // state returns to OFFSCREEN with mMinRawY 530.
        lstMenu.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Stays 0 until the list has computed its scroll offset, so the footer is not
                // moved before the first layout pass.
                mScrollY = 0;
                if (lstMenu.scrollYIsComputed()) {
                    mScrollY = lstMenu.getComputedScrollY();
                }

                int rawY = mScrollY;
                int translationY = 0;

                switch (mState) {
                    // While hidden, mMinRawY follows the deepest scroll. Any upward scroll
                    // switches to RETURNING, but this event still translates by rawY.
                    case STATE_OFFSCREEN:
                        if (rawY >= mMinRawY) {
                            mMinRawY = rawY;
                        } else {
                            mState = STATE_RETURNING;
                        }
                        translationY = rawY;
                        break;

                    // While shown, the footer moves with the scroll until the scroll passes its
                    // height, which hides it and sets the anchor.
                    case STATE_ONSCREEN:
                        if (rawY > mQuickReturnHeight) {
                            mState = STATE_OFFSCREEN;
                            mMinRawY = rawY;
                        }
                        translationY = rawY;
                        break;

                    case STATE_RETURNING:
                        // delta is the footer's offset relative to the anchor. It equals the full
                        // height at the anchor and shrinks as the user scrolls back up.
                        int delta = rawY - mMinRawY + mQuickReturnHeight;
                        System.out.println(delta);

                        // Once the footer is fully back, the anchor slides up with the scroll so
                        // that a later downward scroll hides the footer again after exactly one
                        // footer height.
                        if (delta < 0) {
                            delta = 0;
                            mMinRawY = rawY + mQuickReturnHeight;
                        }

                        // At the very top, the footer is pinned back on screen, and translationY
                        // stays 0 for this event.
                        if (rawY == 0) {
                            mState = STATE_ONSCREEN;
                        } else {
                            translationY = delta;
                        }

                        // Scrolling down past one footer height while returning hides it again and
                        // re-anchors at the current scroll.
                        if (translationY > mQuickReturnHeight) {
                            mState = STATE_OFFSCREEN;
                            mMinRawY = rawY;
                        }
                        break;
                }

                //set the quick return view to animate based on list scrolling
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                    // Older platforms lack setTranslationY, so a zero-duration TranslateAnimation
                    // with fillAfter holds the footer at translationY instead.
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

        // The layout's TabHost must carry the platform id android.R.id.tabhost, and setup() must
        // run before tabs are added because the host is not inside a TabActivity.
        tabhost = (TabHost) findViewById(android.R.id.tabhost);
        tabhost.setup();

        // Map Origen
        specOrigen = tabhost.newTabSpec(TAB_ORIGEN);
        specOrigen.setContent(R.id.map_origen);
        specOrigen.setIndicator(getTabIndicator("ORIGEN"));
        tabhost.addTab(specOrigen);

        // Map Destino
        specDestino = tabhost.newTabSpec(TAB_DESTINO);
        specDestino.setContent(R.id.map_destino);
        specDestino.setIndicator(getTabIndicator("DESTINO"));

        // The screen starts on the origin tab; accionOrigenDestino adds the destination tab later.
        tabhost.setCurrentTab(0);

        // Instantiate origen
        origenPointerBaseFragment = new MapPointerBaseFragment();
        // Only the origin fragment reports location fixes and map readiness to this activity, so
        // onLocationChanged and onMapReady concern the origin map alone.
        origenPointerBaseFragment.setLocationListener(this);
        // Every camera move on the origin map reprices with the new center and the destination
        // map's current center, even while the destination tab is absent. In that case
        // calcularyMostrarCobro does not use destino.
        origenPointerBaseFragment.setiMapPointerFragmentLIstener(new IMapPointerFragmentLIstener() {
            @Override
            public void onCameraChangueListener(MapPointerBaseFragment mapPointerBaseFragment, LatLng position) {
                calcularyMostrarCobro(position, destinoPointerBaseFragment.getMiddlePointer());
            }
        });
        origenPointerBaseFragment.setRes(R.drawable.ic_map_inicio);
        origenPointerBaseFragment.setOnMapReadyCallback(this);

        // commit() is asynchronous, so the fragment may not be resumed straight after. The click
        // handlers check isResumed before touching its map.
        getSupportFragmentManager().beginTransaction().replace(R.id.map_origen, origenPointerBaseFragment, "origenPointerBaseFragment").commit();

        // Destino
        destinoPointerBaseFragment = new MapPointerBaseFragment();
        // Destination camera moves reprice against the origin map's current center, mirroring the
        // origin listener above.
        destinoPointerBaseFragment.setiMapPointerFragmentLIstener(new IMapPointerFragmentLIstener() {
            @Override
            public void onCameraChangueListener(MapPointerBaseFragment mapPointerBaseFragment, LatLng position) {
                calcularyMostrarCobro(origenPointerBaseFragment.getMiddlePointer(), position);
            }
        });
        destinoPointerBaseFragment.setRes(R.drawable.ic_map_fin);

        getSupportFragmentManager().beginTransaction().replace(R.id.map_destino, destinoPointerBaseFragment, "destinoPointerBaseFragment").commit();

        // The selected service type's page sits between its neighbours. 80dp side padding with
        // clipToPadding off leaves the neighbours visible at the edges, with a 24px gap and 8px
        // top and bottom padding.
        vpRequestCareerType.setAdapter(requestCareerTypeAdapter);
        vpRequestCareerType.setClipToPadding(false);
        vpRequestCareerType.setPageMargin(24);

        vpRequestCareerType.setPadding(Utils.dpToPx(this, 80), 8, Utils.dpToPx(this, 80), 8);
        // Keeps up to three pages on each side attached, so neighbours stay available for the
        // scaleImage calls below.
        vpRequestCareerType.setOffscreenPageLimit(3);

        vpRequestCareerType.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Sends the selected type's id to nearDriversController, cast through int to
                // short; ids above 32767 would wrap.
                nearDriversController.onRequestCareerTypeIdChange((short) (int) requestCareerTypes.get(position).getNRequestCareerTypeId());
            }

            // While swiping, the page at position shrinks from 1 to 0.7 and the next page grows
            // from 0.7 to 1 as positionOffset goes from 0 to 1. With RATIO_SCALE 0.3 and an offset
            // of 0.5, both pages are 0.85.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ((RequestCareerTypeFragment) ((RequestCareerTypeAdapter) vpRequestCareerType.getAdapter()).getItem(position)).scaleImage(1 - (RATIO_SCALE * positionOffset));

                // The last page has no right-hand neighbour to scale.
                if (position + 1 < vpRequestCareerType.getAdapter().getCount())
                    ((RequestCareerTypeFragment) ((RequestCareerTypeAdapter) vpRequestCareerType.getAdapter()).getItem(position + 1)).scaleImage(RATIO_SCALE * positionOffset + (1 - RATIO_SCALE));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When scrolling settles, the current page snaps to full size and both neighbours
                // to 0.7, fixing any in-between values left by the swipe.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    ((RequestCareerTypeFragment) ((RequestCareerTypeAdapter) vpRequestCareerType.getAdapter()).getItem(vpRequestCareerType.getCurrentItem())).scaleImage(1);

                    if (vpRequestCareerType.getCurrentItem() > 0)
                        ((RequestCareerTypeFragment) ((RequestCareerTypeAdapter) vpRequestCareerType.getAdapter()).getItem(vpRequestCareerType.getCurrentItem() - 1)).scaleImage(1 - RATIO_SCALE);
                    if (vpRequestCareerType.getCurrentItem() + 1 < vpRequestCareerType.getAdapter().getCount())
                        ((RequestCareerTypeFragment) ((RequestCareerTypeAdapter) vpRequestCareerType.getAdapter()).getItem(vpRequestCareerType.getCurrentItem() + 1)).scaleImage(1 - RATIO_SCALE);
                }
            }
        });
    }

    /**
     * Size reduction for pages that are not selected; they show at 1 - 0.3 = 0.7 scale.
     */
    private float RATIO_SCALE = 0.3f;

    /**
     * Reprices every service type for the given points. It refreshes the pager, moves the
     * near-driver search to origen, finds the origin's zone, sets each type's nTariffedAmount, and
     * then notifies the adapter again. With two tabs, the coordinates of both points are read, so
     * neither may be null. In the two-tab case the prices arrive later, when the directions call
     * answers.
     */
    public void calcularyMostrarCobro(LatLng origen, LatLng destino) {
        // Consulta de tarifas por zonas:
        requestCareerTypeAdapter.notifyDataSetChanged();
        nearDriversController.onLocationChange(origen);

        // The boxed zone id is passed unchanged to the tariff lookup for every type.
        Integer zoneId = zoneBL.insideZoneId(origen);

        // Two tabs mean a destination is chosen, so the price depends on route distance and
        // duration; with one tab only fixed amounts apply.
        if (tabhost.getTabWidget().getTabCount() == 2) {
            // The request carries origin and destination coordinates plus the API key from
            // resources.
            final DirectionsParams directionsParams = new DirectionsParams(origen.latitude, origen.longitude, destino.latitude, destino.longitude, getString(R.string.google_api_key));
            new DirectionsRest(this, directionsParams) {
                @Override
                public void onSuccess(TextValue distanceResult, TextValue durationResult, String estadoConsulta) {
                    // Passes the numeric distance and duration values to updateResults; the
                    // fallback below builds the same pair, reading distance as meters and time as
                    // seconds.
                    updateResults(distanceResult.getValue(), durationResult.getValue());
                }

                // Shared by both outcomes of the directions call. For each type it looks up the
                // zone's tariff config and stores configBL's estimated amount for that time and
                // distance, then refreshes the pager once after the loop.
                public void updateResults(final double distance, final long time) {
                    for (ReqCareerType reqCareerType : requestCareerTypes) {
                        TariffConfig tariffConfig = tariffConfigBL.getTariffConfigByRequestCareerTypeId(reqCareerType.getNRequestCareerTypeId(), zoneId);
                        // Passes the server calendar from UsuarioBL, not the device clock, into
                        // the estimate.
                        reqCareerType.setnTariffedAmount(configBL.calcEstimatedTariffedPrice(tariffConfig, time, distance, origen, destino, true, UsuarioBL.getServerCalendar(context), null, new ArrayList<>(), 0.0, 0.0, null).getnAmount());
                    }

                    requestCareerTypeAdapter.notifyDataSetChanged();
                }

                @Override
                public void onNoResults() {
                    // With no route, this falls back to the straight-line distance, read as
                    // meters, and assumes 15 km/h. For 3000, that gives 3000/1000/15*3600 = 720
                    // seconds.
                    float distancia = UtilsMapa.getDistance(origen, destino);
                    updateResults(distancia, (long) ((distancia / 1000) / 15 * 3600));
                }
            }.call();
        } else {
            // One-tab case: a type whose tariff has no fixed amount shows 0.0. tariffConfig is
            // dereferenced, so the lookup has to find a config for every type in the zone.
            for (ReqCareerType reqCareerType : requestCareerTypes) {
                TariffConfig tariffConfig = tariffConfigBL.getTariffConfigByRequestCareerTypeId(reqCareerType.getNRequestCareerTypeId(), zoneId);
                if (tariffConfig.getNFixedAmount() != null)
                    reqCareerType.setnTariffedAmount(tariffConfig.getNFixedAmount());
                else
                    reqCareerType.setnTariffedAmount(0.0);
            }
            requestCareerTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a tab header from tab_view with the given text in bold; both tabs use the same
     * layout.
     */
    private View getTabIndicator(final String tipo) {
        View view = getLayoutInflater().inflate(R.layout.tab_view, null);

        TextView tv = (TextView) view.findViewById(R.id.tlt_texto);
        tv.setText(tipo);
        setBoldTypeFace(tv);
        return view;
    }

    /**
     * Toggles between origin only and origin plus destination. Going to one tab selects the origin
     * tab, clears all tabs and re-adds only specOrigen. Going to two re-adds specDestino and, if
     * the destination map has no location yet while the origin has one, copies the origin's
     * location across. Pricing then runs with both maps' stored locations. The view argument is
     * not used, so processGeoIntent passes null.
     */
    @OnClick(idRes = R.id.btn_solo_origen)
    public void accionOrigenDestino(View v) {
        if (tabhost.getTabWidget().getTabCount() == 2) {
            tabhost.setCurrentTab(0);
            tabhost.clearAllTabs();
            tabhost.addTab(specOrigen);

            btnSoloOrigen.setText("ELEGIR DESTINO");
        } else {
            tabhost.addTab(specDestino);
            btnSoloOrigen.setText("SOLO ORIGEN");

            // The copy happens only when the destination is unset and the origin is known; a
            // destination chosen earlier is kept.
            if (destinoPointerBaseFragment.getMapaNavegacionObject().getMyLocation() == null &&
                    origenPointerBaseFragment.getMapaNavegacionObject().getMyLocation() != null)
                destinoPointerBaseFragment.getMapaNavegacionObject().setMyLocation(origenPointerBaseFragment.getMapaNavegacionObject().getMyLocation());
        }

        // Prices from each map's stored location rather than its camera center, unlike the camera
        // listeners.
        calcularyMostrarCobro(origenPointerBaseFragment.getMapaNavegacionObject().getMyLocation(), destinoPointerBaseFragment.getMapaNavegacionObject().getMyLocation());
    }

    @OnClick(idRes = R.id.drawer_indicator)
    public void accionImagenIndicator(View v) {
        // The toolbar arrow toggles the start drawer.
        if (drawerLayout.isDrawerVisible(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else
            drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Service types shown in the pager, in the order the pager pages use. After a server sync this
     * list is refilled in place with clear and addAll, and the adapter is then notified.
     */
    private List<ReqCareerType> requestCareerTypes = new ArrayList<>();

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        // All business objects come from the FactoryBL instance for this activity.
        configBL = FactoryBL.getInstance(this).getConfiguracionBL();
        tariffConfigBL = FactoryBL.getInstance(this).getTariffConfigBL();
        zoneBL = FactoryBL.getInstance(this).getZoneBL();

        // Inicializo la clase que me devuelve el PUSH ID (=RegistrationID)
        GlobalSTClient.getInstance().generarPushId(this, RegistrationSTChIntentService.class);
        // getMenu also assigns menuPerfil as a side effect, which actualizarInformacionUsuario
        // depends on.
        menuAdapter = new MenuAdapter(this, getMenu());
        addressBL = FactoryBL.getInstance(this).getAddressBL();
        // A copy of the stored service types becomes the pager's backing list before the adapter
        // is built from it.
        requestCareerTypes = new ArrayList<>(FactoryBL.getInstance(this).getReqCareerTypeBL().getReqCareerTypes());
        requestCareerTypeAdapter = new RequestCareerTypeAdapter(getSupportFragmentManager(), requestCareerTypes);

        //noinspection ResourceType
        nearDriversController = new NearDriversController(this, (short) 0);

        // Search bar fragment; the saved-address source and the places source are subscribed to
        // its search fragment at the end of this method.
        searchPlacesBarFragment = new SearchPlacesBarFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_search_places, searchPlacesBarFragment).commit();

        // Google Places
        GooglePlacesSearcher googlePlacesSearcher = new GooglePlacesSearcher(this, getString(R.string.google_maps_key));
        // A picked place recenters the destination map at zoom 15 when the destination tab (index
        // 1) is current and that fragment is resumed; otherwise it recenters the origin map, if
        // resumed.
        googlePlacesSearcher.setOnItemClickListener(new SimpleBaseRecyclerViewAdapter.OnItemClickListener<PredictionSearchable>() {
            @Override
            public void onItemClick(View view, PredictionSearchable predictionSearchable, boolean onCloseDrawer) {
                if (tabhost.getCurrentTab() == 1 && destinoPointerBaseFragment != null && destinoPointerBaseFragment.isResumed())
                    UtilsMapa.situarMapa(destinoPointerBaseFragment.getMapaNavegacionObject().getGoogleMap(), predictionSearchable.getLatLng(), 15.0f);
                else if (origenPointerBaseFragment != null && origenPointerBaseFragment.isResumed())
                    UtilsMapa.situarMapa(origenPointerBaseFragment.getMapaNavegacionObject().getGoogleMap(), predictionSearchable.getLatLng(), 15.0f);
            }
        });

        // Address
        ClientAddressSearcher addressSearcher = new ClientAddressSearcher(this);
        // A picked saved address follows the same map choice as places, but moves the camera with
        // animateCameraTo rather than situarMapa.
        addressSearcher.setOnItemClickListener(new SimpleBaseRecyclerViewAdapter.OnItemClickListener<Address>() {
            @Override
            public void onItemClick(View view, Address address, boolean onCloseDrawer) {
                if (tabhost.getCurrentTab() == 1 && destinoPointerBaseFragment != null && destinoPointerBaseFragment.isResumed())
                    UtilsMapa.animateCameraTo(destinoPointerBaseFragment.getMapaNavegacionObject().getGoogleMap(), address.getLatLng(),
                            15.0f);
                else if (origenPointerBaseFragment != null && origenPointerBaseFragment.isResumed())
                    UtilsMapa.animateCameraTo(origenPointerBaseFragment.getMapaNavegacionObject().getGoogleMap(), address.getLatLng(),
                            15.0f);
            }
        });

        // Add resources
        searchPlacesBarFragment.getSearchFragment().subscribe(addressSearcher);
        searchPlacesBarFragment.getSearchFragment().subscribe(googlePlacesSearcher);
    }

    /**
     * Back first closes an open drawer; only when the drawer is closed does it fall through to the
     * default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerVisible(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else
            super.onBackPressed();
    }

    /**
     * Notifications reaching this screen are ignored; getNewNotificationRegisterAction also
     * returns an empty list.
     */
    @Override
    public void onReceiveNotification(String action, Context context, Intent intent) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses near-driver updates; onResume resumes them.
        nearDriversController.onPause();
    }

    /**
     * Handles a geo: launch URI whose query holds "q=lat,lng". It opens the destination tab,
     * places the destination map at that point, and reprices. Parse and map errors are swallowed.
     * For geo URIs that reach the try, finally clears the intent data, so the URI is processed at
     * most once. It runs from onLocationChanged, that is, after the origin map has a location fix.
     */
    public void processGeoIntent() {
        final Uri uri = getIntent().getData();
        // Returns early, leaving the intent data as it is, when there is no URI or scheme, or when
        // the scheme is not geo with a non-empty query.
        if (uri == null || !Utils.isNotNullEmpty(uri.getScheme()) || !(uri.getScheme().equals("geo") && Utils.isNotNullEmpty(uri.getQuery())))
            return;
        try {
            // For example, the query "q=-12.05,-77.04" becomes "-12.05,-77.04" and splits into
            // latitude -12.05 and longitude -77.04. A query without a comma throws on index 1 and
            // ends in the catch.
            String[] lating = uri.getQuery().replace("q=", "").split(",");
            double lat = Double.parseDouble(lating[0]);
            double lon = Double.parseDouble(lating[1]);
            accionOrigenDestino(null);

            // The destination's stored location is set explicitly, so pricing uses the URI point
            // and not whatever the map held before.
            destinoPointerBaseFragment.getMapaNavegacionObject().setMyLocation(new LatLng(lat, lon));
            UtilsMapa.situarMapa(destinoPointerBaseFragment.getMapaNavegacionObject().getGoogleMap(), new LatLng(lat, lon));
            calcularyMostrarCobro(origenPointerBaseFragment.getMapaNavegacionObject().getMyLocation(), destinoPointerBaseFragment.getMapaNavegacionObject().getMyLocation());
        } catch (Exception ignored) {
        } finally {
            // Clearing the data makes later onLocationChanged calls skip this URI.
            getIntent().setData(null);
        }
    }

    @Override
    protected void onResume() {
        // Resumes near-driver updates, refreshes the location banner, and hides the keyboard 500
        // ms later. It then routes in order: pending verification, first login, incomplete
        // profile, each of which starts another screen and finishes this one. Otherwise it handles
        // a locally stored request, or syncs from the server when none is stored. When clientInfo
        // is null and nothing is pending, no routing or sync happens.
        super.onResume();
        nearDriversController.onResume();

        // The banner is hidden only when permission is granted, GPS is on and the origin map
        // already has a location, or when there is no origin fragment.
        if (Utils.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (!GlobalSTClient.GPSEnabled(this)) {
                lyLocationMessage.setVisibility(View.VISIBLE);
            } else {
                if (origenPointerBaseFragment == null || origenPointerBaseFragment.getMapaNavegacionObject().getMyLocation() != null)
                    lyLocationMessage.setVisibility(View.GONE);
                else
                    lyLocationMessage.setVisibility(View.VISIBLE);
            }
        } else {
            lyLocationMessage.setVisibility(View.VISIBLE);
        }

        // hideKeyboard runs 500 ms later on the decor view's handler, not immediately.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, 500);


        // A stored PinSended means verification is still pending. The activity class named in it
        // is loaded by reflection, with VerifySmsProfileActivity as the fallback when the name
        // cannot be resolved.
        PinSended pinSended = UsuarioBL.getPinSended(this);
        if (pinSended != null) {
            Class<?> clas;
            try {
                clas = Class.forName(pinSended.getVerifyClassActivity());
            } catch (Exception e) {
                clas = VerifySmsProfileActivity.class;
            }

            Intent intent = new Intent(this, clas);
            startActivity(intent);
            finish();
        } else if (clientInfo != null) {
            if (clientInfo.isbFirstLogin()) {
                Intent intent = new Intent(this, CambiarPasswordObligatoriaActivity.class);
                // The temporary password is handed to the forced password screen under
                // KEY_PASSWORD.
                intent.putExtra("KEY_PASSWORD", this.clientInfo.getTempPass());
                startActivity(intent);
                finish();
            } else if (!clientInfo.isProfileComplete()) {
                Intent intent = new Intent(this, PerfilActivity.class);
                startActivity(intent);
                finish();
            } else {
                // verifyCareer opens the matching screen for a locally stored request and returns
                // true; only when none is stored does the server sync run.
                RequestCareer local = UsuarioBL.getRequestCareer(this);
                if (!verifyCareer(local)) {
                    // When this stored date equals the fixed initial value compared below, the
                    // sync shows "Configurando cuenta..." as progress text; otherwise it is called
                    // with null.
                    String fechaDatosEspecificos = UsuarioBL.getFechaDatosEspecificos(this);

                    // On success, this replaces clientInfo, refreshes the drawer header, redraws
                    // saved places on both maps, routes any active request the server returned,
                    // and reloads the service types in place. On failure, it only reports the
                    // failed ping.
                    new GetClientSincroRest(this, this.clientInfo.getnClientId()) {
                        @Override
                        public void onFailure() {
                            onPingToGoogleFailure();
                        }

                        @Override
                        public void onSuccess(ClientInfo clientInfo, RequestCareer requestCareer) {
                            onPingToGoogleSuccess();
                            MainActivity.this.clientInfo = clientInfo;
                            MainActivity.this.actualizarInformacionUsuario();
                            if (origenPointerBaseFragment != null)
                                origenPointerBaseFragment.pintarMarkers(getMisSitios());
                            if (destinoPointerBaseFragment != null)
                                destinoPointerBaseFragment.pintarMarkers(getMisSitios());

                            verifyCareer(requestCareer);

                            requestCareerTypes.clear();
                            requestCareerTypes.addAll(new ArrayList<>(FactoryBL.getInstance(context).getReqCareerTypeBL().getReqCareerTypes()));
                            requestCareerTypeAdapter.notifyDataSetChanged();
                        }
                    }.call(fechaDatosEspecificos.equals("1990-01-01T00:00:00") ? "Configurando cuenta..." : null);
                }
                // Runs right away without waiting for the sync, and also after a stored request
                // was routed: the header is filled from the current clientInfo.
                onPingToGoogleSuccess();
                actualizarInformacionUsuario();

                // Skipped when no service types are loaded, since get would throw on an empty
                // list. Otherwise the near-driver search uses the type on the pager's current
                // page.
                if (requestCareerTypes.size() > 0)
                    nearDriversController.onRequestCareerTypeIdChange((short) (int) requestCareerTypes.get(vpRequestCareerType.getCurrentItem()).getNRequestCareerTypeId());
            }
        }
    }

    /**
     * Routes an existing request: with a driver assigned it opens the in-progress screen,
     * otherwise the driver search. A null request returns false and opens nothing. This activity
     * stays open in both cases.
     */
    public boolean verifyCareer(RequestCareer requestCareer) {
        if (requestCareer != null) {
            if (requestCareer.getsDriver() != null)
                abrirSolicitudEnCurso();
            else
                onSearchDriver(requestCareer);
            return true;
        }

        return false;
    }

    public void abrirSolicitudEnCurso() {
        final Intent intent = new Intent(MainActivity.this, RequestCareerInProgressActivity.class);
        // If RequestCareerInProgressActivity is already in the task, CLEAR_TOP closes the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens the driver search with an empty "drivers" list extra.
     */
    public void onSearchDriver(RequestCareer requestCareer) {
        final Intent intent = new Intent(MainActivity.this, SearchDriverActivity.class);
        intent.putParcelableArrayListExtra("drivers", new ArrayList<>());

        startActivity(intent);
    }

    /**
     * Fills the drawer header from clientInfo and does nothing when it is null. The phone line is
     * hidden when empty, and the photo comes from the image thumbnail URL or the default profile
     * drawable. It needs menuPerfil, which getMenu sets.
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

            // A score of 0 clears the badge (null); any other score is shown as its string form.
            menuPerfil.setValue(clientInfo.getnScore() != 0 ? clientInfo.getnScore() + "" : null);
            menuAdapter.notifyDataSetChanged();

            if (clientInfo.getImage() != null) {
                Uri fotoUrl = Uri.parse(clientInfo.getImage().getThumbnailUrl());
                imgPerfil.setImageURI(fotoUrl);
            } else
                imgPerfil.setImageResource(R.drawable.profile);
        }
    }

    /**
     * Builds the drawer entries in display order and stores the first one in menuPerfil. Each
     * entry carries one MENU_ code for onItemClick to dispatch on. When clientInfo is still null
     * here, the profile entry starts with no badge.
     */
    protected luxor.lansadex.library.entidades.Menu[] getMenu() {
        return new luxor.lansadex.library.entidades.Menu[]{
                menuPerfil = new luxor.lansadex.library.entidades.Menu(getString(R.string.menu_ver_perfil), (clientInfo != null && clientInfo.getnScore() != 0 ? clientInfo.getnScore() + "" : null), MENU_MI_PERFIL, R.drawable.ic_profile_menu),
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

    /**
     * The two footers (clock and spacer) have positions at or past the adapter count, so the guard
     * below drops their clicks. Other rows close the drawer and dispatch on their menu code.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Si la posición no existe
        if (menuAdapter.getCount() <= position)
            return;

        // Cierro el dráwer
        drawerLayout.closeDrawers();

        // Obtengo el elemento del menu
        luxor.lansadex.library.entidades.Menu elementoMenu = menuAdapter.getItem(position);

        // Cierro el dráwer
        drawerLayout.closeDrawers();

        switch (elementoMenu.getCodigo()) {
            case MENU_MI_PERFIL:
                accionPerfil();
                break;
            case MENU_MIS_CARRERAS:
                // Fetches request history with argument 0, shows the progress text, and on success
                // opens the history screen with the records under KEY_RECORDS. The cast requires
                // the returned list to be an ArrayList.
                new GetRequestCareersRest(this, 0) {
                    @Override
                    public void onSuccess(final List<RequestCareer> requestCareers, int cantRegistros) {
                        Intent intent = new Intent(context, RequestCareerHistActivity.class);
                        intent.putParcelableArrayListExtra("KEY_RECORDS", (ArrayList<RequestCareer>) requestCareers);
                        MainActivity.this.startActivity(intent);
                    }
                }.call("Obteniendo información...");
                break;
            case MENU_MIS_LUGARES_FAVORITOS:
                actionAddresses();
                break;
            case MENU_CAMBIAR_CONTRASENA:
                accionCambiarPassword();
                break;
            case MENU_TERMINOS_CONDICIONES:
                abrirTerminosCondiciones();
                break;
            case MENU_SHARE:
                Utils.share(this, getString(R.string.share_url_client), getString(R.string.wellcomeAppName), getString(R.string.share_sms));
                break;
            case MENU_LLAMAR_CENTRAL:
                try {
                    // When llamarTelefono returns false, a CALL_PHONE permission dialog is shown
                    // whose accept retries the call; any exception in this branch is dropped.
                    if (!Utils.llamarTelefono(this, configBL.getCallCenterNumber())) {
                        DialogoRequestPermission dialogoRequestPermission = DialogoRequestPermission.showAlert(new DialogoRequestPermission.OnRequestPermission() {
                            @Override
                            public void onRequestPermissionAccept() {
                                Utils.llamarTelefono(MainActivity.this, configBL.getCallCenterNumber());
                            }

                            @Override
                            public void onRequestPermissionDeny() {

                            }
                        }, "El acceso a la app de teléfono del teléfono permite a " + getString(R.string.app_name) + " realizar llamadas.",
                                "Llamada telefónica", Manifest.permission.CALL_PHONE, R.drawable.ic_phone_call, 48, true);

                        showDialogFragment(dialogoRequestPermission, "ic_phone_call");
                    }
                } catch (Exception e) {
                }
                break;
            case MENU_WHATSAPP_CENTRAL:
                // Opens a chat to the same call-center number with an empty message.
                Utils.abrirWhatsApp(this, configBL.getCallCenterNumber(), "");
                break;
            case MENU_CERRAR_SESION:
                // Sign-out asks for confirmation; only aceptar reaches accionCerrarSesion, and
                // cancelar does nothing.
                showAlert(new IDialogoConfirmarOkCancel() {
                              @Override
                              public void aceptar(Parcelable parcelable) {
                                  accionCerrarSesion();
                              }

                              @Override
                              public void cancelar() {
                              }
                          }, "AVISO", "¿Está seguro que desea cerrar sesión?", "MENU_CERRAR_SESION"
                        , TipoAlerta.CONFIRMACION
                );
                break;
        }
    }

    /**
     * Reverse-geocodes to at most one result and joins all of its address lines, each followed by
     * ", "; for example, lines A and B give "A, B, ". No result or any exception returns an empty
     * string. getFromLocation blocks until the lookup finishes.
     */
    public String getDireccion(LatLng latLng) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<android.location.Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(
                    latLng.latitude, // 1 latitude
                    latLng.longitude, // 2 longitude
                    1); // 3 maxResults
            if (addresses.size() > 0) {
                StringBuilder direccion = new StringBuilder();
                for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                    direccion.append(addresses.get(0).getAddressLine(i) + ", ");
                }
                return direccion.toString();
            }
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Starts a request for the service type on the pager's current page. The origin is the origin
     * fragment's chosen place or, if none, a new Address at its map center; the destination is
     * built the same way, only with two tabs. A type with a non-empty redirect URL instead opens a
     * prefilled message to the call-center number through Utils.abrirWhatsApp and returns without
     * starting the request screen.
     */
    @OnClick(idRes = R.id.btn_solicitar_umovil)
    public void accionSolicitarTaxi(View v) {
        final Intent intent = new Intent(this, Const.ConfirmRequestCareerClass);
        Address origen = origenPointerBaseFragment.geteSitio();

        if (origen == null) {
            origen = new Address();
            origen.setLatLng(origenPointerBaseFragment.getMiddlePointer());
        }

        ReqCareerType requestCareerType = this.requestCareerTypes.get(vpRequestCareerType.getCurrentItem());

        if (Utils.isNotNullEmpty(requestCareerType.getSUrlRedirect())) {
            String direccionOrigen = getDireccion(origenPointerBaseFragment.getMiddlePointer());
            // The pickup address line is included only when reverse geocoding returned text.
            String msj = Utils.isNotNullEmpty(direccionOrigen) ? "Hola!!" + "\n" +
                    "Me envía un movil:" + "\n\n" +
                    "Dirección recogida: " + direccionOrigen + "\n" :
                    "Hola!!" + "\n" +
                            "Me envía un movil:" + "\n\n";

            // Appends the LatLng's text form, a maps search link with the coordinates, and the
            // client's name and phone; clientInfo must be set here.
            msj += origenPointerBaseFragment.getMiddlePointer() + "\n";
            msj += "https://www.google.com/maps/search/?api=1&query=" +
                    origenPointerBaseFragment.getMiddlePointer().latitude +
                    "," + origenPointerBaseFragment.getMiddlePointer().longitude + "\n";
            msj += "Cliente: " + clientInfo.getsCompleteName() + "\n";
            msj += "Teléfono: " + clientInfo.getsPhone();

            Utils.abrirWhatsApp(this, configBL.getCallCenterNumber(), msj);
            return;
        }

        // Extras are the type id under RequestCareerTypeId, the origin under ORIGEN, and DESTINO
        // only when the destination tab is shown.
        intent.putExtra("RequestCareerTypeId", requestCareerType.getNRequestCareerTypeId());
        intent.putExtra("ORIGEN", origen);

        if (tabhost.getTabWidget().getTabCount() == 2) {
            Address destino = destinoPointerBaseFragment.geteSitio();
            if (destino == null) {
                destino = new Address();
                destino.setLatLng(destinoPointerBaseFragment.getMiddlePointer());
            }

            intent.putExtra("DESTINO", destino);
        }

        startActivity(intent);
    }

    @OnClick(idRes = R.id.btn_location_message)
    public void onLocationMessageBtn(View view) {
        // Without fine location permission, a request dialog is shown and kept in
        // permisosActuales; its accept turns on location updates on the origin map. With
        // permission already granted, updates are turned on directly.
        if (!Utils.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permisosActuales = DialogoRequestPermission.showAlert(new DialogoRequestPermission.OnRequestPermission() {
                @Override
                public void onRequestPermissionAccept() {
                    origenPointerBaseFragment.getMapaNavegacionObject().enableLocationUpdates();
                }

                @Override
                public void onRequestPermissionDeny() {
                }
            }, "Permite que " + getString(R.string.app_name) + " pueda acceder a tu ubicación.",
                    "Localización", Manifest.permission.ACCESS_FINE_LOCATION,
                    R.drawable.ic_permission_location, 77, true);

            showDialogFragment(permisosActuales, "solicitarPermisosLocalizacion");
        } else {
            origenPointerBaseFragment.getMapaNavegacionObject().enableLocationUpdates();
        }
    }

    @OnClick(idRes = 2131231120)
    public void onLocationMessage(View view) {

    }

    @Override
    public void onGPSEnabled() {
        // GPS turning on hides the location banner even before a fix arrives.
        lyLocationMessage.setVisibility(View.GONE);
    }

    public void accionCerrarSesion() {
        // Clears the session through FactoryBL, opens the welcome screen and finishes this
        // activity, so it is no longer in the back stack.
        FactoryBL.getInstance(this).cerrarSesion();
        startActivity(new Intent(this, Const.WellcomeClass));
        finish();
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

    @Override
    protected int getResLayout() {
        return R.layout.activity_main;
    }


    /**
     * Quick-return scroll state shared by the scroll listener: mMinRawY is the anchor, mState is
     * one of the three STATE_ values, and mQuickReturnHeight is refreshed on every layout.
     */
    private int mMinRawY = 0;
    private TranslateAnimation anim;
    private int mState = STATE_ONSCREEN;

    private int mScrollY;
    private int mQuickReturnHeight;
    private static final int STATE_ONSCREEN = 0;
    private static final int STATE_OFFSCREEN = 1;
    private static final int STATE_RETURNING = 2;

    /**
     * Footer that slides with the menu list scroll; its layout height also sizes the spacer footer
     * added in setup.
     */
    @XMLReference(idRes = R.id.footer)
    private LinearLayout mQuickReturnView;
    @XMLReference(idRes = R.id.lbl_mensaje_consorcio)
    private TextView lblMensajeConsorcio;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only the origin map registers this callback, so nearDriversController receives the
        // origin map.
        nearDriversController.onMapReady(googleMap);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Any location fix from the origin map hides the banner and gives a pending geo URI its
        // chance to run.
        lyLocationMessage.setVisibility(View.GONE);
        processGeoIntent();
    }

    /**
     * Empty and fixed, so this screen asks for no extra notification actions.
     */
    private List<String> notificationRegisterAction = Arrays.asList();

    @Override
    public List<String> getNewNotificationRegisterAction() {
        return notificationRegisterAction;
    }

    @Override
    public List<Address> getMisSitios() {
        // Saved places come from addressBL; both map fragments paint them after a sync.
        return addressBL.getAddresses();
    }

    @Override
    public ReqCareerType getRequestCareerType(int pos) {
        // Pager pages read their service type by index, so pos must be inside requestCareerTypes.
        return requestCareerTypes.get(pos);
    }

}
