/*
 * Shows a client's ride request while it is in progress: a map with the driver, pickup and
 * destination markers, the driver's details, a running price or arrival estimate, and options to
 * call, message or cancel. inicializarVariables loads the stored request. onResume then starts
 * three handler loops. The first polls the driver's position every 3 seconds (runnable →
 * actualizarPuntoChofer → pintarPuntosMapa). The second polls tracking points every 10 seconds
 * (runnableDist → trackings → calcularyMostrarCobro). The third is a one-second timer
 * (runnableTime) that feeds timeLastDest to the price calculation. onPause removes all three.
 * requestCareer, driverInfo and career are shared by every path and are reloaded from UsuarioBL on
 * resume and on each notification, which either redraws the screen or returns to the main
 * activity.
 */
package omsv.luxorservices.appclient.request;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.lansadex.materialwidget.PaperButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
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
import com.brirolin.appconfig.base.IDialogoConfirmarSoloAceptar;
import com.brirolin.appconfig.entidades.TipoAlerta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import luxor.lansadex.library.ConfigSTLib;
import luxor.lansadex.library.DialogoRequestPermission;
import luxor.lansadex.library.UtilsMapa;
import luxor.lansadex.library.base.SimpleSpinnerAdapter;
import luxor.lansadex.library.entities.CareerHist;
import luxor.lansadex.library.entities.DestCareer;
import luxor.lansadex.library.entities.DestRequestCareer;
import luxor.lansadex.library.entities.Driver;
import luxor.lansadex.library.entities.ELatLng;
import luxor.lansadex.library.entities.ITariffConfig;
import luxor.lansadex.library.entities.ReqCareerTypeTariffConfig;
import luxor.lansadex.library.entities.RequestCareer;
import luxor.lansadex.library.entities.TariffedResult;
import luxor.lansadex.library.entities.TrackDriver;
import luxor.lansadex.library.entities.Tracking;
import luxor.lansadex.library.entities.enums.CareerStateEnum;
import luxor.lansadex.library.entities.enums.MotiveTypeEnum;
import luxor.lansadex.library.entities.enums.RequestCareerCoupon;
import luxor.lansadex.library.entities.enums.RequestCareerStateEnum;
import luxor.lansadex.library.utils.PictUtil;

import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.base.MapaNavegacionObject;
import omsv.luxorservices.appclient.base.SesionActivity;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.MotiveBL;
import omsv.luxorservices.appclient.business.PaymentMethodBL;
import omsv.luxorservices.appclient.business.ReqCareerTypeBL;
import omsv.luxorservices.appclient.business.TariffConfigBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.data.entities.Motive;
import omsv.luxorservices.appclient.data.entities.PaymentMethod;
import omsv.luxorservices.appclient.data.entities.ReqCareerType;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.request.fragments.DialogDriverInfo;
import omsv.luxorservices.appclient.request.fragments.DialogFinishCareer;
import omsv.luxorservices.appclient.request.fragments.DialogMovilLlegado;
import omsv.luxorservices.appclient.request.fragments.DialogPickMotive;
import omsv.luxorservices.appclient.request.fragments.DialogoInputMessage;
import omsv.luxorservices.appclient.rest.Taxi.CancelRequestCareerByClientRest;
import omsv.luxorservices.appclient.rest.Taxi.GetClientSincroRest;
import omsv.luxorservices.appclient.rest.Taxi.GetDriverTrackingRest;
import omsv.luxorservices.appclient.rest.Taxi.SendMessageToUserRest;
import omsv.luxorservices.appclient.rest.Tracking.GetTrackingUsersRest;
import omsv.luxorservices.appclient.utils.Const;

public class RequestCareerInProgressActivity extends SesionActivity implements OnMapReadyCallback, LocationListener
{
    /**
     * Null until onMapReady; every drawing method checks it first, so positions that arrive
     * earlier are drawn on the next pintarPuntosMapa call.
     */
    private GoogleMap googleMap;
    private ConfigSTClient configSTClient;
    /**
     * Runs the 3-second driver position chain in runnable.
     */
    private Handler handler = new Handler();
    /**
     * Runs the 10-second tracking chain in runnableDist, kept separate so each loop can be removed
     * on its own.
     */
    private Handler handlerDist = new Handler();
    /**
     * Stored request, refreshed from UsuarioBL.getRequestCareer on resume and on every
     * notification, or replaced by the server sync result.
     */
    private RequestCareer requestCareer;
    /**
     * Career of the request; calcularyMostrarCobro computes a price while it is set and an arrival
     * estimate while it is null.
     */
    private CareerHist career;
    @XMLReference(idRes = R.id.img_foto_client)
    private SimpleDraweeView imgFoto;
    @XMLReference(idRes = R.id.lbl_nombre_chofer)
    private TextView lblNombre;
    @XMLReference(idRes = R.id.lbl_placa, tipo = TipoLetra.BOLD)
    private TextView lblPlaca;
    private Driver driverInfo;
	private Polyline polylineSeguimiento;
    private ReqCareerType requestCareerType;
    private Marker markerTaxi;
    private Marker markerOrigen;
    /**
     * Server date of the previous tracking reply, used as the since-date of the next poll.
     */
    private Date lastDate;
    @XMLReference(idRes = R.id.lbl_time)
	private TextView lblTime;
	@XMLReference(idRes = R.id.lbl_distance)
	private TextView lblDistance;
    @XMLReference(idRes = R.id.lbl_distancia)
    private TextView lblDistancia;
    @XMLReference(idRes = R.id.lbl_tiempo)
    private TextView lblTiempo;
    @XMLReference(idRes = R.id.lbl_costo_carrera, tipo = TipoLetra.BOLD)
    private TextView lblCosto;
    @XMLReference(idRes = R.id.lbl_company_coverage)
    private TextView lblCompanyCoverage;
    @XMLReference(idRes = R.id.lbl_coupon)
    private TextView lblCoupon;

    @XMLReference(idRes = R.id.tlt_titulo)
    private TextView tltTitulo;
    @XMLReference(idRes = R.id.ly_career)
    private View lyCareer;
    @XMLReference(idRes = R.id.btn_options)
    private PaperButton btnOptions;
    @XMLReference(idRes = R.id.ly_options)
    private View lyOptions;
    @XMLReference(idRes = R.id.ly_company_coverage)
    private View lyCompanyCoverage;
    @XMLReference(idRes = R.id.ly_tariff)
    private View lyTariff;
    @XMLReference(idRes = R.id.ly_coupon)
    private View lyCoupon;

    /**
     * Drives the one-second elapsed-time loop in runnableTime.
     */
    private Handler tiempoHandler = new Handler();


    /**
     * Whole seconds since the start date of the career's last DestCareer; set each second by
     * runnableTime and passed as the time argument of the tariff calculation.
     */
    private long timeLastDest;

    /**
     * True while a tracking request is in flight. onResume reads it so it does not start a second
     * polling chain beside the one that onFinish will reschedule.
     */
    private boolean distRequestPending;

    @XMLReference(idRes = R.id.lbl_request_career_type)
    private TextView lblRequestCareerType;
    @XMLReference(idRes = R.id.img_logo)
    private SimpleDraweeView imgRequestCareerTypeLogo;

    /**
     * Polls tracking points. When driverInfo or career is missing it only retries after 10 seconds
     * without calling the server. Otherwise the next run is scheduled from onFinish, so a new
     * request starts only after the previous one ends.
     */
    private Runnable runnableDist = new Runnable() {
        @Override
        public void run() {
            if (driverInfo == null || career == null)
            {
                handlerDist.postDelayed(runnableDist, 10000);
            }
            else
            {
                GetDriverTrackingRest rest = new GetDriverTrackingRest(RequestCareerInProgressActivity.this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        distRequestPending = false;
                        handlerDist.postDelayed(runnableDist, 10000);
                    }

                    @Override
                    public void actualizarDiferenciaServidor(Date serverDate) {
                        super.actualizarDiferenciaServidor(serverDate);
                        lastDate = serverDate;
                    }

                    @Override
                    public void onSuccess(List<Tracking> trackings) {
                        // An empty reply leaves the accumulated points and the shown price
                        // unchanged.
                        if (trackings.size() > 0)
                        {
                            RequestCareerInProgressActivity.this.trackings.addAll(trackings);
                            calcularyMostrarCobro();
                        }
                    }
                };
                // Only points newer than the server time of the previous reply are requested. The
                // first poll, with lastDate still null, starts from the career start date. The
                // append in onSuccess relies on this since-date to avoid repeating points.
                distRequestPending = true;
                rest.call(requestCareer.getnRequestCareerId(), driverInfo.getnDriverId(), lastDate != null ? lastDate : career.getdStartDate());
            }
        }
    };

    /**
     * Shows the driver dialog in the request type's colour, or in colorPrimary when the type has
     * not been loaded.
     */
    @OnClick(idRes = R.id.img_info)
    public void accionInfo(View view)
    {
        showDialogFragment(DialogDriverInfo.newInstance(driverInfo, requestCareerType != null
                ? requestCareerType.getColor(this) : ContextCompat.getColor(this, R.color.colorPrimary)), "accionInfo");
    }

    /**
     * Starts empty and is replaced each time calcularyMostrarCobro prices the ride;
     * loadCostoValues reads its company amount and total discount.
     */
    private TariffedResult tariffedResult = new TariffedResult();

    private ReqCareerTypeBL requestCareerTypeBL;
    /**
     * Runs before the views are filled. When the launch intent carries a cancellation message, it
     * shows that alert and sets validateAbrirMain to false. Otherwise it returns to the main
     * activity if no request is stored, or loads driver, career and request type. The map helper
     * is created last, so the early return leaves it uncreated.
     */
    @Override
    protected void inicializarVariables(Bundle savedInstanceState)
    {
        factoryBL = FactoryBL.getInstance(this);
        tariffConfigBL = factoryBL.getTariffConfigBL();
        motiveBL = factoryBL.getMotiveBL();
        configSTClient = factoryBL.getConfiguracionBL();
        requestCareerTypeBL = factoryBL.getReqCareerTypeBL();
        requestCareer = UsuarioBL.getRequestCareer(this);
        // Cleared first so a repeated initialisation does not duplicate the predefined messages in
        // the options submenu.
        motives.clear();
        motives.addAll(motiveBL.getMotivos(MotiveTypeEnum.MensajeClienteConductor));
        if (getIntent().hasExtra("MENSAJE_CANCELACION"))
        {
            String mensaje = getIntent().getStringExtra("MENSAJE_CANCELACION");
            String title = getIntent().getStringExtra("TITLE");
            showAlert(new IDialogoConfirmarSoloAceptar() {
                @Override
                public void aceptar(Parcelable result) {
                    openMainActivity();
                }
            }, "Aviso", mensaje, "onReceiveNotification", TipoAlerta.ERROR);
            // The extras are removed from the activity's intent, so if this method runs again the
            // same cancellation alert is not shown twice.
            getIntent().removeExtra("MENSAJE_CANCELACION");
            getIntent().removeExtra("TITLE");
            // Keeps the server sync in onResume from opening the main activity while the user
            // still has to acknowledge the alert.
            validateAbrirMain = false;
        }
        else
        {
            if (requestCareer == null)
            {
                openMainActivity();
                return;
            }
            driverInfo = requestCareer.getDriverInfo();
            career = requestCareer.getCareer();
            // A pending chat message from the launch intent is shown as an alert, with type code 0
            // when none was sent.
            if (getIntent().hasExtra("omsv.luxorservices.capp.base.MENSAJE"))
            {
                onReceiveMensajeNotification(getIntent().getStringExtra("omsv.luxorservices.capp.base.MENSAJE"), getIntent().getIntExtra("omsv.luxorservices.capp.base.CODIGO", 0));
                getIntent().removeExtra("omsv.luxorservices.capp.base.MENSAJE");
                getIntent().removeExtra("omsv.luxorservices.capp.base.CODIGO");
            }
            // May be null when the type row is missing locally; pintarPuntosMapa then draws
            // nothing, and instanciarAsignarIGU skips tinting.
            requestCareerType = requestCareerTypeBL.getDefaultDao().loadByRowId(requestCareer.getnRequestCareerTypeId());
        }
        // Map lifecycle helper; onResume and onPause forward to it.
        mapaNavegacionObject = new MapaNavegacionObject(this, this, this);
        mapaNavegacionObject.inicializarVariables(savedInstanceState);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mapaNavegacionObject.onPause();
        // Stops the driver and tracking polls and the timer while paused; onResume posts them again.
        handler.removeCallbacks(runnable);
        handlerDist.removeCallbacks(runnableDist);
        tiempoHandler.removeCallbacks(runnableTime);

    }

    /**
     * Zooms in by one level; ignored until the map is ready.
     */
    @OnClick(idRes = R.id.btn_aumentar_zoom)
    public void accionZoomMas(View view)
    {
        if (googleMap != null)
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(googleMap.getCameraPosition().zoom + 1));
    }

    /**
     * Zooms out by one level; ignored until the map is ready.
     */
    @OnClick(idRes = R.id.btn_disminuir_zoom)
    public void accionZoomMenos(View view)
    {
        if (googleMap != null)
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(googleMap.getCameraPosition().zoom-1));
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // The polyline is created once here with no points. renderTracking only replaces its
        // points, and a state change empties it.
        this.googleMap = googleMap;
        this.polylineSeguimiento = this.googleMap.addPolyline(new PolylineOptions()
                .color(ContextCompat.getColor(this, R.color.colorPrimary)).geodesic(true).visible(true).width(10));
        // Starts at the configured default location with zoom 13. The first driver position later
        // recentres the map at zoom 15.
        UtilsMapa.situarMapa(this.googleMap, configSTClient.getLatLngDefault(), 13);
    }

    /**
     * Device location updates are ignored; the map follows the driver positions reported by the
     * server instead.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    private MapaNavegacionObject mapaNavegacionObject;

    /**
     * Predefined client-to-driver messages, loaded in inicializarVariables and added as submenu
     * items in showPopupMenu.
     */
    private List<Motive> motives = new ArrayList<>();

	/**
	 * Order matters: the map is redrawn with the current state and the loops are restarted before
	 * the request is reloaded. The tracking chain is removed and posted only when no request is
	 * pending, so at most one chain runs. A server sync follows only when verificarFinalizacion
	 * did not show the finish dialog.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
        pintarPuntosMapa();
        mapaNavegacionObject.onResume();
        handler.post(runnable);
        tiempoHandler.post(runnableTime);
        handlerDist.removeCallbacks(runnableDist);
        if (!distRequestPending)
            handlerDist.post(runnableDist);
        requestCareer = UsuarioBL.getRequestCareer(this);
        if (requestCareer != null) {
            driverInfo = requestCareer.getDriverInfo();
            career = requestCareer.getCareer();
        }
        else
        {
            driverInfo = null;
            career = null;
        }
        if (!verificarFinalizacion())
        {
            ClientInfo clientInfo = UsuarioBL.getClientInfo(this);
            if (clientInfo != null)
            {
                GetClientSincroRest call = new GetClientSincroRest(this, clientInfo.getnClientId()) {
                    @Override
                    public void onSuccess(ClientInfo result, RequestCareer newRequestCareer) {
                        // A returned request replaces the local one. When it has no driver, the
                        // main activity opens if allowed. actualizarPantalla still runs in that
                        // case, because finish does not stop this method. A null request also
                        // leads to the main activity when allowed.
                        if (newRequestCareer != null) {
                           requestCareer = newRequestCareer;
                           driverInfo = requestCareer.getDriverInfo();
                           career = requestCareer.getCareer();
                           if (driverInfo != null) {
                               verificarFinalizacion();
                           } else if (validateAbrirMain)
                               openMainActivity();
                            actualizarPantalla();
                        }
                        else if (validateAbrirMain)
                            openMainActivity();
                    }
                };
                call.call();
            }
        }
	}

    /**
     * Fills the driver header with a profile placeholder when there is no image, and hides the
     * plate when there is no vehicle. It then tints the icons and amount labels with the request
     * type's colour. The time label starts as a placeholder until the first estimate.
     */
    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        setBoldTypeFace(new int[]{R.id.tlt_titulo, R.id.lbl_nombre_chofer});
        lblTiempo.setText("Calculando...");
        if (requestCareer != null && driverInfo != null)
        {
            lblNombre.setText(driverInfo.getsCompleteName());
            if (driverInfo.getImage() != null)
            {
                Uri uri = Uri.parse(driverInfo.getImage().getThumbnailUrl());
                imgFoto.setImageURI(uri);
            }
            else
                imgFoto.setImageResource(R.drawable.profile);
            if (driverInfo.getVehicle() != null)
            {
                lblPlaca.setText(driverInfo.getVehicle().getsPlate());
                showView(lblPlaca);
            }
            else
                hideView(lblPlaca);
        }
        if (requestCareerType != null)
        {
            int colorInt = requestCareerType.getColor(this);
            PictUtil.tintImageView(this, R.id.img_costo_carrera, colorInt);
            PictUtil.tintImageView(this, R.id.img_time, colorInt);
            PictUtil.tintImageView(this, R.id.img_distance, colorInt);
            PictUtil.tintImageView(this, R.id.img_company_coverage, colorInt);
            PictUtil.tintImageView(this, R.id.img_coupon, colorInt);
            ((TextView)findViewById(R.id.tlt_costo_carrera)).setTextColor(colorInt);
            lblCosto.setTextColor(colorInt);
            lblCompanyCoverage.setTextColor(colorInt);
            lblCoupon.setTextColor(colorInt);
            lblDistance.setTextColor(colorInt);
            lblTime.setTextColor(colorInt);
            findViewById(R.id.btn_info).setBackgroundColor(colorInt);
        }
    }

    /**
     * Chooses the tariff configuration. Example: with company entries {type 3, zone 5} and {type
     * 3, zone 0, tariff 12} and request type 3, the loop returns tariff 12. With only the zone-5
     * entry it falls back to the lookup by type 3 and the request's original zone. It returns null
     * when there is no request.
     */
    public ITariffConfig getRequestCareerType()
    {
        if (requestCareer != null)
        {
            if (requestCareer.getCompany() != null && requestCareer.getCompany().getRequestCareerTypeTariffConfig() != null)
            {
                for (ReqCareerTypeTariffConfig reqCareerTypeTariffConfig : requestCareer.getCompany().getRequestCareerTypeTariffConfig())
                {
                    // Only company entries with zone 0 match, and the first such match wins.
                    if (reqCareerTypeTariffConfig.getnRequestCareerTypeId() == requestCareer.getnRequestCareerTypeId() &&
                            reqCareerTypeTariffConfig.getnZoneId() == 0)
                        return tariffConfigBL.getTariffConfig(reqCareerTypeTariffConfig.getnTariffConfigId());
                }
            }
            return tariffConfigBL.getTariffConfigByRequestCareerTypeId(requestCareer.getnRequestCareerTypeId(), requestCareer.getnOriginalZoneId());
        }
        return null;
    }

    @Override
    protected int getResLayout()
    {
        return R.layout.activity_request_in_progress;
    }

    /**
     * CLEAR_TOP together with finish removes this screen, so back navigation does not return to a
     * request that is over.
     */
    public void openMainActivity()
    {
        Intent intent = new Intent(this, Const.MainClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Supplies the notification actions the base activity registers for this screen.
     */
    @Override
    public List<String> getNewNotificationRegisterAction() {
        return notificationRegisterAction;
    }

    /**
     * Reloads the stored request before branching, so every action sees the state saved by the
     * notification handler and the fields are nulled when the request is gone.
     */
    @Override
    public void onReceiveNotification(String action, Context context, Intent intent)
    {
        requestCareer = UsuarioBL.getRequestCareer(this);
        if (requestCareer != null) {
            driverInfo = requestCareer.getDriverInfo();
            career = requestCareer.getCareer();
        }
        else
        {
            driverInfo = null;
            career = null;
        }
        // verificarFinalizacion shows the finish dialog only once, and only if the client has not
        // rated the career.
        if (action.equals("omsv.luxorservices.appclient.NotificacionCarreraFinalizada")) {
            verificarFinalizacion();
        }
        else if (action.equals("omsv.luxorservices.appclient.NotificacionLlegadaLugarRecogida"))
        {
            // A pickup-arrival notice with no stored request means the request has ended, so the
            // main activity opens instead.
            if (requestCareer != null) {
                actualizarPantalla();
                showDialogFragment(DialogMovilLlegado.newInstance(null), "NotificacionLlegadaLugarRecogida");
            }
            else
                openMainActivity();
        }
        else if (action.equals("omsv.luxorservices.appclient.NotificacionPasajeroAbordo"))
        {
            if (requestCareer != null)
                actualizarPantalla();
            else
                openMainActivity();
        }
        else if (action.equals("omsv.luxorservices.appclient.NotificacionCanceladaPorConductor"))
        {
            // Acknowledging the driver's cancellation always leads back to the main activity.
            String mensaje = intent.getStringExtra("MENSAJE_CANCELACION");
            showAlert(new IDialogoConfirmarSoloAceptar() {
                @Override
                public void aceptar(Parcelable result) {
                    openMainActivity();
                }
            }, "MENSAJE", mensaje, "onReceiveNotification", TipoAlerta.ERROR);
        }
        else if (action.equals("omsv.tcma.appdriver.gcm.NOTIFICATION_CHANGE_STATE"))
        {
            // A generic state change shows the pushed title and text, and acknowledging it opens
            // the main activity.
            final String mensaje = intent.getStringExtra("MENSAJE");
            final String title = intent.getStringExtra("TITLE");
            showAlert(new IDialogoConfirmarSoloAceptar() {
                @Override
                public void aceptar(Parcelable result) {
                    openMainActivity();
                }
            }, title, mensaje, "onReceiveNotification", TipoAlerta.MENSAJE);
        }
        else if (action.equals("UbicacionConductor"))
        {
            // The pushed position only updates the driver's last tracking and redraws; no server
            // call is made.
            ELatLng latLng = intent.getParcelableExtra("omsv.luxorservices.appclient.UBICACION_CONDUCTOR");
            // The request may already be gone when a late location update arrives
            if (driverInfo != null) {
                driverInfo.setLastTracking(latLng);
                pintarPuntosMapa();
            }
        }
    }

    /**
     * True by default. When false, the server sync in onResume does not navigate to the main
     * activity.
     */
    private boolean validateAbrirMain = true;

    /**
     * Set once the finish dialog is shown and never cleared here, which keeps
     * verificarFinalizacion from showing it twice.
     */
    public DialogFinishCareer dialogCarreraFinalizada;

    private SimpleSpinnerAdapter<PaymentMethod> metodoPagoAdapter;

    /**
     * Returns true only when the career finished successfully, the client has not rated it
     * (getRankingClient is null) and the dialog has not been shown yet. onResume skips the server
     * sync in that case.
     */
    public boolean verificarFinalizacion()
    {
        if (career != null && career.getnState() == CareerStateEnum.FINALIZADA_CON_EXITO.ordinal()
                && career.getRankingClient() == null && dialogCarreraFinalizada == null)
        {
            dialogCarreraFinalizada = DialogFinishCareer.newInstance();
            showDialogFragment(dialogCarreraFinalizada, "DialogCarreraFinalizada");
            return true;
        }
        return false;
    }

    /**
     * Fixed list of the actions handled in onReceiveNotification, including the chat message
     * action whose text is shown by onReceiveMensajeNotification.
     */
    private List<String> notificationRegisterAction = Arrays.asList("omsv.luxorservices.capp.base.NotificacionMensaje", "omsv.tcma.appdriver.gcm.NOTIFICATION_CHANGE_STATE",
            "omsv.luxorservices.appclient.NotificacionCarreraFinalizada", "omsv.luxorservices.appclient.NotificacionLlegadaLugarRecogida",
            "omsv.luxorservices.appclient.NotificacionPasajeroAbordo", "omsv.luxorservices.appclient.NotificacionCanceladaPorConductor",
            "UbicacionConductor");

    /**
     * Each second it measures against the date from UsuarioBL.getServerDate. Example: a server
     * time of 10:05:30 and a last destination started at 10:00:00 give 330000 ms, so 330 seconds.
     * With no destinations the label is hidden. The loop reposts itself in both cases and stops
     * only through removeCallbacks.
     */
    private Runnable runnableTime = new Runnable() {
        @Override
        public void run() {
            if (career != null && career.getDestCareer() != null && career.getDestCareer().size() > 0)
            {
                long difference = UsuarioBL.getServerDate(RequestCareerInProgressActivity.this).getTime() - career.getDestCareer().get(career.getDestCareer().size()-1).getdStartDate().getTime();
                timeLastDest = (int)(difference / 1000);
                lblTime.setText(Utils.getTiempoString((int)timeLastDest));
                lblTime.setVisibility(View.VISIBLE);
            }
            else {
                lblTime.setVisibility(View.GONE);
            }
            tiempoHandler.postDelayed(this, 1000);
        }
    };

    private PaymentMethodBL metodoPagoBL;

    /**
     * Tracking points accumulated across polls, starting from the career start date.
     * renderTracking draws them and calcLastDistance measures them.
     */
    private List<Tracking> trackings = new ArrayList<>();
    private TariffConfigBL tariffConfigBL;
    private MotiveBL motiveBL;
    private List<PaymentMethod> metodoPagos = new ArrayList<>();
    private FactoryBL factoryBL;

    /**
     * With a career, the distance comes from calcLastDistance when destinations exist, and 0
     * otherwise. A positive distance is priced only when the configuration allows showing the
     * tariff; otherwise the tariff block is hidden. A distance of 0 shows the placeholder text.
     * Without a career, a pickup arrival estimate is shown instead.
     */
    public void calcularyMostrarCobro()
    {
        if (career != null)
        {
            float dist = 0;
            if (career.getDestCareer() != null && career.getDestCareer().size() > 0)
                dist = (float) ConfigSTLib.calcLastDistance(requestCareer, trackings);
            if (dist > 0)
            {
                LatLng lastLatLng = null;
                // Stays null when no tracking point has arrived, and is passed as null to the
                // calculation.
                if (trackings.size() > 0)
                    lastLatLng = trackings.get(trackings.size()-1).getLatLng();
                if (configSTClient.getShowTariff())
                {
                    double invoicePercent = 0;
                    double percentCovered = 0;
                    // Both percentages stay 0 when there is no company or the company has no
                    // invoice percent.
                    if (requestCareer.getCompany() != null && requestCareer.getCompany().getnInvoicePercent() != null)
                    {
                        invoicePercent = requestCareer.getCompany().getnInvoicePercent();
                        percentCovered = requestCareer.getCompany().getnPercentCovered();
                    }
                    // Uses the tariff from getRequestCareerType, the seconds in timeLastDest, only
                    // the first coupon of the request, and the request's own tariffed price.
                    tariffedResult = configSTClient.calcEstimatedTariffedPrice(getRequestCareerType(), timeLastDest, dist, requestCareer.getLatLngOrigen(), lastLatLng, false, UsuarioBL.getServerCalendar(this),
                            requestCareer.getRequestCareerCoupon().size() > 0 ? requestCareer.getRequestCareerCoupon().get(0) : null,
                            new ArrayList<>(), invoicePercent, percentCovered, requestCareer.getnTariffedPrice());
                    lblCosto.setText(requestCareer.getsCurrencyAbbrev() + " " + Utils.doubleToStringFormater(tariffedResult.getnAmount()));
                    loadCostoValues();
                }
                else
                {
                    lyTariff.setVisibility(View.GONE);
                }
            }
            else
                lblCosto.setText("Calculando...");
            lblDistance.setText(Utils.getDistanciaString(dist));
            lblTiempo.setVisibility(View.GONE);
        }
        else if (requestCareer != null && driverInfo != null)
        {
            float dist = UtilsMapa.getDistance(requestCareer.getLatLngOrigen(), driverInfo.getLastTracking().getLatLng());
            // Example: a distance of 2000 and an arriveIn resource of 30 give 2000 / 30000 * 3600
            // = 240, which is passed to getTiempoString; the arithmetic is float until the cast
            // truncates.
            int min = (int)(dist / (getResources().getInteger(R.integer.arriveIn) * 1000) * 60 * 60);
            lblTiempo.setVisibility(View.VISIBLE);
            lblTiempo.setText("Llegada en " + Utils.getTiempoString(min));
        }
    }

    /**
     * Shows the company coverage row only when the tariffed result has a company amount and the
     * request has a company. Shows the coupon row only when there is a discount and a coupon. For
     * a percent coupon of 10, the formatted value is placed in a "(% …) " prefix before the
     * currency and the discount.
     */
    private void loadCostoValues()
    {
        if (requestCareer == null) {
            return;
        }
        if (tariffedResult.getnCompanyAmount() != 0 && requestCareer.getCompany() != null)
        {
            lblCompanyCoverage.setText("(% " + Utils.doubleToStringFormater(requestCareer.getCompany().getnPercentCovered()) + ") Bs " + Utils.doubleToStringFormater(tariffedResult.getnCompanyAmount()));
            showView(lyCompanyCoverage);
        }
        else
            hideView(lyCompanyCoverage);
        if (tariffedResult.getnTotalDiscount() != 0 && requestCareer.getRequestCareerCoupon() != null && requestCareer.getRequestCareerCoupon().size() > 0)
        {
            RequestCareerCoupon requestCareerCoupon = requestCareer.getRequestCareerCoupon().get(0);
            StringBuilder sb = new StringBuilder();
            if (requestCareerCoupon.isbPercent())
            {
                sb.append("(% ");
                sb.append(Utils.doubleToStringFormater(requestCareerCoupon.getnValue()));
                sb.append(") ");
            }
            sb.append(requestCareer.getsCurrencyAbbrev()).append(" ").append(Utils.doubleToStringFormater(tariffedResult.getnTotalDiscount()));
            lblCoupon.setText(sb.toString());
            showView(lyCoupon);
        }
        else
            hideView(lyCoupon);
    }


    private LatLng myLocation;

    @XMLReference(idRes = R.id.btn_llaves)
    private PaperButton btnLlaves;
    /**
     * Draws nothing until the map, driver and request type are all known. Icons are sized to 11%
     * of the screen width. The taxi marker is created once and then animated. A change of request
     * state clears the polyline, origin and destination markers so they are rebuilt for the new
     * state.
     */
    public void pintarPuntosMapa()
    {
        if (googleMap != null && driverInfo != null && requestCareerType != null)
        {
            int pixeles = (int) (getResources().getDisplayMetrics().widthPixels * 0.11);
            if (driverInfo.getLastTracking() != null) {
                // myLocation works as a latch, so the camera is centred on the driver only for the
                // first known position and later updates do not move it.
                if (myLocation == null) {
                    UtilsMapa.situarMapa(googleMap, driverInfo.getLastTracking().getLatLng(), 15);
                    myLocation = driverInfo.getLastTracking().getLatLng();
                }

                if (markerTaxi == null) {
                    markerTaxi = addMarker(driverInfo.getLastTracking().getLatLng(), PictUtil
                            .buildBitmapDescriptor(this,
                                    R.drawable.ic_taxi, requestCareerType.getColor(this), pixeles, pixeles));
                } else
                    UtilsMapa.animateMarkerTo(markerTaxi, driverInfo.getLastTracking().getLatLng());

                calcularyMostrarCobro();
            }
            // The first call only records the state, so nothing is cleared on the initial draw.
            if (lastRequestCareerStateEnum == null)
                lastRequestCareerStateEnum = RequestCareerStateEnum.values()[requestCareer.getnState()];
            else if (lastRequestCareerStateEnum != RequestCareerStateEnum.values()[requestCareer.getnState()])
            {
                lastRequestCareerStateEnum = RequestCareerStateEnum.values()[requestCareer.getnState()];
                polylineSeguimiento.setPoints(new ArrayList<LatLng>());
                if (markerOrigen != null) {
                    markerOrigen.remove();
                    markerOrigen = null;
                }
                // SparseArray is walked by index with keyAt, because its keys are destination ids
                // and not positions.
                for (int i = 0; i < markerDestino.size(); i++)
                    markerDestino.get(markerDestino.keyAt(i)).remove();
                markerDestino.clear();
            }
            // With a career, the origin is the start of its first DestCareer, which assumes that
            // list is non-empty. Without one, the request's origin is used.
            if (career != null)
            {
                if (markerOrigen == null)
                    markerOrigen = addMarker(career.getDestCareer().get(0).getLatLngStart(),  PictUtil
                            .buildBitmapDescriptor(this,
                                    R.drawable.ic_map_inicio, requestCareerType.getColor(this), pixeles, pixeles));
                else
                    UtilsMapa.animateMarkerTo(markerOrigen, career.getDestCareer().get(0).getLatLngStart());
                renderTracking();
                for (DestCareer destCareer : requestCareer.getCareer().getDestCareer())
                {
                    // Destination markers are keyed by the id cast to int. A marker is added once
                    // and then animated to the new end point.
                    Marker marker = markerDestino.get((int) destCareer.getnDestCareerId());
                    if (destCareer.getLatLngEnd() != null) {
                        if (marker == null) {
                            Marker markerEnd = addMarker(destCareer.getLatLngEnd(), PictUtil
                                    .buildBitmapDescriptor(this,
                                            R.drawable.ic_map_fin, requestCareerType.getColor(this), pixeles, pixeles));
                            markerDestino.put((int) destCareer.getnDestCareerId(), markerEnd);
                        } else
                            UtilsMapa.animateMarkerTo(marker, destCareer.getLatLngEnd());
                    }
                }
            }
            else
            {
                if (markerOrigen == null)
                    markerOrigen = addMarker(requestCareer.getLatLngOrigen(),  PictUtil
                            .buildBitmapDescriptor(this,
                                    R.drawable.ic_map_inicio, requestCareerType.getColor(this), pixeles, pixeles));
                else
                    UtilsMapa.animateMarkerTo(markerOrigen, requestCareer.getLatLngOrigen());
            }
            // Planned destinations of the request are drawn as well, in the same marker map as the
            // career destinations.
            for (DestRequestCareer destRequestCareer : requestCareer.getDestRequestCareer())
            {
                Marker marker = markerDestino.get((int) destRequestCareer.getNDestRequestCareerId());
                if (destRequestCareer.getLatLng() != null) {
                    if (marker == null) {
                        Marker markerEnd = addMarker(destRequestCareer.getLatLng(), PictUtil
                                .buildBitmapDescriptor(this,
                                        R.drawable.ic_map_fin, requestCareerType.getColor(this), pixeles, pixeles));
                        markerDestino.put((int) destRequestCareer.getNDestRequestCareerId(), markerEnd);
                    } else
                        UtilsMapa.animateMarkerTo(marker, destRequestCareer.getLatLng());
                }
            }
        }
    }

    /**
     * Reused buffer for the polyline points, cleared on every render.
     */
    private List<LatLng> latLngsLocales = new ArrayList<>();

    /**
     * Destination markers keyed by destination id, cleared on a request state change.
     */
    private SparseArray<Marker> markerDestino = new SparseArray<>();

    /**
     * Rebuilds the whole polyline from every accumulated point on each call, not only the new
     * points.
     */
    public void renderTracking()
    {
        if (trackings != null)
        {
            latLngsLocales.clear();
            for (Tracking item : trackings)
                latLngsLocales.add(new LatLng(item.getnLat(), item.getnLng()));
            polylineSeguimiento.setPoints(latLngsLocales);
        }
    }

    /**
     * Returns null before the map is ready. Callers keep the null and, for the taxi and origin
     * markers, try to create them again on the next draw.
     */
    public Marker addMarker(LatLng position, BitmapDescriptor icon)
    {
        if (googleMap != null)
            return googleMap.addMarker(new MarkerOptions().position(position).icon(icon));
        return null;
    }


    /**
     * Request state at the previous draw, compared in pintarPuntosMapa to detect a state change.
     */
    private RequestCareerStateEnum lastRequestCareerStateEnum;


    /**
     * Takes the first returned position as the driver's last tracking and redraws. The callback
     * runs from onFinish. When there is no driver id no call is made and the callback never runs,
     * so the 3-second chain ends until the next onResume.
     */
    public void actualizarPuntoChofer(final Handler.Callback callback)
    {
        if (requestCareer != null && requestCareer.getnDriverId() != null) {
            GetTrackingUsersRest call;
            call = new GetTrackingUsersRest(this, requestCareer.getnDriverId()) {
                @Override
                public void onFinish()
                {
                    super.onFinish();
                    if (callback != null)
                        callback.handleMessage(null);
                }

                @Override
                public void onSuccess(List<TrackDriver> result) {
                    if (result.size() > 0 && driverInfo != null)
                    {
                        ELatLng latLng = new ELatLng(result.get(0).getnLat(), result.get(0).getnLng());
                        driverInfo.setLastTracking(latLng);
                        pintarPuntosMapa();
                    }
                }
            };
            call.call();
        }
    }

    /**
     * The next poll is scheduled only after the previous one finishes, 3000 ms later, so requests
     * do not overlap.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            actualizarPuntoChofer(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg)
                {
                    handler.postDelayed(runnable, 3000);
                    return false;
                }
            });
        }
    };

    @Override
    public void onReceiveMensajeNotification(String mensaje, int idTipoMensaje) {
        // The message is part of the dialog tag, so different messages get different tags.
        showAlert(null, "Mensaje", mensaje, "onReceiveMensajeNotification" + mensaje, TipoAlerta.MENSAJE);
    }

    @OnClick(idRes = R.id.btn_llaves)
    public void onLlavesClick(View view) {
    }
    /**
     * Adds the predefined messages to the messages submenu, with each motive's type id as its item
     * id, plus an "Otro" item with id 0.
     */
    private void showPopupMenu(View view)
    {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.menu_no_lo_encuentro, popup.getMenu());
        MenuItem item = popup.getMenu().findItem(R.id.menu_messages);
        for (Motive motive : motives)
            item.getSubMenu().add(R.id.menu_messages, motive.getNMotiveTypeId().intValue(), 0, motive.getSDescript());
        item.getSubMenu().add(R.id.menu_messages, 0, 0, "Otro");
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item)
            {
                // Id 0 breaks out of the switch to open the free-text dialog. The messages entry
                // returns false so its submenu opens. Any other id sends that item's title to the
                // driver.
                switch (item.getItemId())
                {
                    case 0:
                        break;
                    case R.id.menu_cancelar_solicitud:
                        CancelarSolicitud();
                        return true;
                    case R.id.menu_llamar_conductor:
                        // When the call cannot start, a permission dialog is shown and the call is
                        // tried again if the user accepts.
                        if (!Utils.llamarTelefono(RequestCareerInProgressActivity.this, driverInfo.getsPhone()))
                            showDialogFragment(DialogoRequestPermission.showAlert(new DialogoRequestPermission.OnRequestPermission() {
                                @Override
                                public void onRequestPermissionAccept() {
                                    Utils.llamarTelefono(RequestCareerInProgressActivity.this, driverInfo.getsPhone());
                                }

                                @Override
                                public void onRequestPermissionDeny() {

                                }
                            }, "El acceso a la app de teléfono del teléfono permite a " + getString(R.string.app_name) + " realizar llamadas.", "Llamada telefónica",
                                    Manifest.permission.CALL_PHONE, R.drawable.ic_phone_call, 48, true), "ic_phone_call");
                        return true;
                    case R.id.menu_mensaje_de_texto:
                        Utils.enviarMensaje(RequestCareerInProgressActivity.this, driverInfo.getsPhone());
                        return true;
                    case R.id.menu_messages:
                        return false;
                    default:
                        SendMessageToUserRest sendMessageToUserRest = new SendMessageToUserRest(RequestCareerInProgressActivity.this, requestCareer.getnDriverId(), item.getTitle().toString());
                        sendMessageToUserRest.call("Enviando mensaje...");
                        return false;
                }
                // "Otro": let the user type a custom message
                DialogoInputMessage inputMessage = DialogoInputMessage.showAlert(new IDialogoConfirmarOkCancel() {
                    @Override
                    public void aceptar(Parcelable result) {
                        Bundle bundle = (Bundle)result;
                        SendMessageToUserRest sendMessageToUserRest = new SendMessageToUserRest(RequestCareerInProgressActivity.this, requestCareer.getnDriverId(), bundle.getString(DialogoInputMessage.TEXTO));
                        sendMessageToUserRest.call("Enviando mensaje...");
                        hideKeyboard();
                    }

                    @Override
                    public void cancelar() {

                    }
                });
                showDialogFragment(inputMessage, "agregarSitio");
                return false;
            }
        });
        popup.show();
    }

    /**
     * Asks for a cancellation motive. On accept it sends the request's external code, the chosen
     * motive id and the free text, and opens the main activity on success.
     */
    public void CancelarSolicitud()
    {
        DialogPickMotive pickMotive = DialogPickMotive.showAlert(new IDialogoConfirmarOkCancel() {
            @Override
            public void cancelar() {
                hideKeyboard();
            }

            @Override
            public void aceptar(Parcelable result)
            {
                Bundle extras = ((Bundle)result);
                String idMensajeAppOrdenRecogida = requestCareer.getsExtCode();
                long notificationmessagesendtocustomer = extras.getLong("MOTIVO_ID");
                String otro = extras.getString("OTRO_MOTIVO");
                CancelRequestCareerByClientRest call;
                call = new CancelRequestCareerByClientRest(RequestCareerInProgressActivity.this, idMensajeAppOrdenRecogida,
                        notificationmessagesendtocustomer, otro) {
                    @Override
                    public void onSuccessCancelar() {
                        openMainActivity();
                    }
                };
                call.call("Cancelando solicitud...");
            }
        }, MotiveTypeEnum.CancelarClienteBuscando, "¿Realmente deseas cancelar la solicitud de Taxi?");
        showDialogFragment(pickMotive, "openRechazoDialog");
    }

    /**
     * Bound to btn_options, whose label actualizarPantalla switches between the options and the
     * not-found texts.
     */
    @OnClick(idRes = R.id.btn_options)
    public void accionCancelar(final View view)
    {
        // Show the options PopupMenu anchored to the clicked view
        view.post(new Runnable() {
            @Override
            public void run() {
                showPopupMenu(view);
            }
        });
    }

    @XMLReference(idRes = R.id.spn_metodo_pago)
    private Spinner spnMetodoPago;
    @XMLReference(idRes = R.id.ly_metodo_pago)
    private View lyMetodosPago;

    /**
     * Reloads the request type and its header, then sets the title and button by state. At pickup
     * arrival and after acceptance the options button is shown. In any other state the career
     * block is shown and the button and arrival time are hidden. The payment spinner is rebuilt on
     * each call.
     */
    public void actualizarPantalla()
    {
        if (requestCareer != null)
        {
            requestCareerType = requestCareerTypeBL.getDefaultDao().loadByRowId(requestCareer.getnRequestCareerTypeId());
            if (requestCareerType != null)
            {
                lblRequestCareerType.setText(requestCareerType.getSName());
                if (requestCareerType.getSThumbnailUrl() != null)
                {
                    Uri uri = Uri.parse(requestCareerType.getSThumbnailUrl());
                    imgRequestCareerTypeLogo.setImageURI(uri);
                }
                else
                    imgRequestCareerTypeLogo.setImageResource(R.drawable.ic_car_menu);
            }
            hideView(lyCareer);
            showView(lblTiempo);
            // States are compared by enum ordinal, so the stored numbers must follow the enum's
            // declaration order.
            if (requestCareer.getnState() == RequestCareerStateEnum.LLEGADA_RECOGIDA.ordinal())
            {
                tltTitulo.setText("MOVIL HA LLEGADO");
                btnOptions.setText("NO LO ENCUENTRO");
                if (requestCareerType != null)
                    btnOptions.setTextColor(requestCareerType.getColor(this));
                btnOptions.setColor(ContextCompat.getColor(this, R.color.colorSecondary));
                btnOptions.setRippleColor(ContextCompat.getColor(this, R.color.colorSecondary));
                showView(lyOptions);
            }
            else if (requestCareer.getnState() == RequestCareerStateEnum.ACEPTADA_POR_CONDUCTOR.ordinal())
            {
                tltTitulo.setText("SOLICITUD EN CURSO");
                btnOptions.setText("OPCIONES");
                if (requestCareerType != null)
                    btnOptions.setTextColor(requestCareerType.getColor(this));
                btnOptions.setColor(ContextCompat.getColor(this, R.color.colorSecondary));
                btnOptions.setRippleColor(ContextCompat.getColor(this, R.color.colorSecondary));
                lyOptions.setVisibility(View.VISIBLE);
            }
            else {
                tltTitulo.setText("CARRERA EN CURSO");
                hideView(btnOptions);
                showView(lyCareer);
                hideView(lblTiempo);
            }
            metodoPagoBL = factoryBL.getPaymentMethodBL();
            metodoPagos = metodoPagoBL.getPaymentMethods();
            metodoPagoAdapter = new SimpleSpinnerAdapter<>(this, metodoPagos);
            spnMetodoPago.setAdapter(metodoPagoAdapter);
            spnMetodoPago.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The btn_llaves button is hidden first and shown again only when the selected payment
            // method has the specific name checked below.
            btnLlaves.setVisibility(View.GONE);
            // Payment method id 1, or an empty list, hides the whole payment row. Otherwise the
            // spinner selects the method whose id matches the request.
            if (metodoPagos.isEmpty() || requestCareer.getnPaymentMethodId() == 1)
                lyMetodosPago.setVisibility(View.GONE);
            else
            {
                lyMetodosPago.setVisibility(View.VISIBLE);
                if (requestCareer.getnPaymentMethodId() != 1) {
                    int pos = 0;
                    for (PaymentMethod item : metodoPagos) {
                        if (item.getNPaymentMethodId() == requestCareer.getnPaymentMethodId()) {
                            spnMetodoPago.setSelection(pos);
                            if (item.getSName().equals("Tigo Money"))
                                btnLlaves.setVisibility(View.VISIBLE);
                            break;
                        }
                        pos++;
                    }
                }
                else
                    spnMetodoPago.setVisibility(View.GONE);
            }
        }

    }

}
