/*
 * Shows the waiting screen while a ride request looks for a driver: a map without gestures showing
 * the pickup point and candidate drivers, a radar animation and a cancel button. The request is
 * read from local storage through UsuarioBL.getRequestCareer, and a client sync on each resume can
 * refresh it. verifyCareer and the push notification handlers leave this screen, to the
 * in-progress screen once a driver is assigned or to the main screen when the request is gone or
 * ended. While resumed, a tick every 3 seconds fetches driver positions if there are none, and
 * pintarPuntosMapa redraws every marker from requestCareer and drivers.
 */
package omsv.luxorservices.appclient.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lansadex.materialwidget.PaperButton;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.TipoLetra;
import com.brirolin.appconfig.annotations.XMLReference;
import com.brirolin.appconfig.base.IDialogoConfirmarOkCancel;
import com.brirolin.appconfig.base.IDialogoConfirmarSoloAceptar;
import com.brirolin.appconfig.entidades.TipoAlerta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import luxor.lansadex.library.UtilsMapa;
import luxor.lansadex.library.entities.ELatLng;
import luxor.lansadex.library.entities.RequestCareer;
import luxor.lansadex.library.entities.enums.MotiveTypeEnum;
import luxor.lansadex.library.entities.enums.RequestCareerStateEnum;
import luxor.lansadex.library.utils.PictUtil;
import luxor.ccgepm.library.utils.radar_scar_view.RadarScanView;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.base.SesionActivity;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.data.entities.ReqCareerType;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.request.fragments.DialogPickMotive;
import omsv.luxorservices.appclient.rest.Taxi.CancelRequestCareerByClientRest;
import omsv.luxorservices.appclient.rest.Taxi.GetClientSincroRest;
import omsv.luxorservices.appclient.rest.Taxi.GetTrackingDriversRest;
import omsv.luxorservices.appclient.utils.Const;

public class SearchDriverActivity extends SesionActivity implements OnMapReadyCallback {

    /**
     * Intent extra key for the Parcelable list of ELatLng driver positions read in
     * inicializarVariables.
     */
    public static final String CHOFERES_NOTIFICADOS= "drivers";




    //region PROPIEDADES
    @Override//Deberemos especificar las acciones que nos envía el servidor mediante notificaciones
    public List<String> getNewNotificationRegisterAction() {

                // Returns the four actions listed below; onReceiveNotification compares against
                // the same literal strings, so a new action needs a branch there as well.
                return notificationRegisterAction;
    }



    @Override
    public void onReceiveNotification(String action, Context context, Intent intent) {

        if (action.equals("omsv.luxorservices.appclient.NotificacionSolicitudAceptadaACliente")) {

            // A driver accepted the request: the in-progress screen is opened, and this activity
            // is not finished here.
            abrirSolicitudEnCurso();
        }

        if(action.equals("omsv.luxorservices.appclient.NotificacionCanceladaPorConductor")){

            // The driver cancelled: an error alert shows the message from the extra, and only
            // accepting it returns to the main screen.
            String mensaje=intent.getStringExtra("MENSAJE_CANCELACION");

            showAlert(new IDialogoConfirmarSoloAceptar() {
                @Override
                public void aceptar(Parcelable mDatos) {

                    openMainActivity();
                }
            },"MENSAJE",mensaje,"onReceiveNotification",TipoAlerta.ERROR);

        }

        if(action.equals("omsv.tcma.appdriver.gcm.NOTIFICATION_CHANGE_STATE")){

            // A state change shows the title and message sent in the extras, then returns to the
            // main screen once the alert is accepted.
            String mensaje=intent.getStringExtra("MENSAJE");
            String titulo=intent.getStringExtra("TITLE");

            showAlert(new IDialogoConfirmarSoloAceptar() {
                @Override
                public void aceptar(Parcelable mDatos) {

                    openMainActivity();
                }
            },titulo,mensaje,"onReceiveNotification",TipoAlerta.MENSAJE);

        }

        if(action.equals("omsv.tcma.appdriver.gcm.NOTIFICATION_CONFIRM_REQUEST_CAREER")){

            String message=intent.getStringExtra("MENSAJE");
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            requestCareer= UsuarioBL.getRequestCareer(this);

            // verifyCareer reads the stored request again and either leaves the screen or updates
            // the title for a pending or searching state.
            verifyCareer();

        }


    }


    /**
     * Arrays.asList gives a fixed-size list, so actions can't be added to it at run time.
     */
    private List<String> notificationRegisterAction= Arrays.asList("omsv.luxorservices.appclient.NotificacionSolicitudAceptadaACliente",
            "omsv.tcma.appdriver.gcm.NOTIFICATION_CONFIRM_REQUEST_CAREER",
            "omsv.luxorservices.appclient.NotificacionCanceladaPorConductor",
            "omsv.tcma.appdriver.gcm.NOTIFICATION_CHANGE_STATE");


    @XMLReference(idRes = R.id.tlt_searching, tipo = TipoLetra.BOLD)
    public TextView tltSearchTitle;
    @XMLReference(idRes = R.id.radar)
    private RadarScanView radar;
    @XMLReference(idRes = R.id.btn_cancelar)
    private PaperButton btnCancelar;

    private GoogleMap googleMap;
    private   String CT;
    private RequestCareer requestCareer;
    private List<ELatLng> drivers = new ArrayList<>();
    private ReqCareerType requestCareerType;
    //endregion



    //region METODOS CALLBACK Y SOBRECARGADOS

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {

        // This is null when the launching intent has no such extra; actualizarPantalla and
        // pintarPuntosMapa both treat null as no drivers.
        drivers= getIntent().getParcelableArrayListExtra(CHOFERES_NOTIFICADOS);
        requestCareer = UsuarioBL.getRequestCareer(this);

        // The map fragment is added in code, and getMapAsync later calls onMapReady, which can
        // arrive before or after the first refresh tick.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.map, mapFragment).commit();
        mapFragment.getMapAsync(this);
        CT = Utils.idGenerado(this,"");

        // requestCareerType stays null when no request is stored, and then default colours and
        // default markers are used.
        if(requestCareer!=null){

            requestCareerType= FactoryBL.getInstance(this).getReqCareerTypeBL().getReqCareerType(requestCareer.getnRequestCareerTypeId());
        }


    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_search_drivers;
    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {

        // Tints the cancel button and the radar with the colour of the request type; without a
        // type the layout's colours remain.
        if(requestCareerType!=null){

            int  color= requestCareerType.getColor(this);
            btnCancelar.setTextColor(color);
            radar.setCircleColor(color);
            radar.setRadarColor(color);

        }




    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (googleMap != null) {
            // The map is for display only: zoom controls and gestures are off, and returning true
            // below consumes marker taps so they don't trigger the map's default reaction.
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setAllGesturesEnabled(false);
            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    return true;
                }
            });
            pintarPuntosMapa();
        }
    }


    private Handler handler = new Handler();

    /**
     * Reposts itself every 3000 ms; onResume starts it after an initial 3 s delay and onPause
     * removes it, so it runs only while the screen is in front.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            actualizarPantalla();
            handler.postDelayed(runnable, 3000);
        }
    };

    public void actualizarPantalla() {

        // Fetches only when there are no driver positions and a request exists. drivers is
        // replaced by an empty list before the call, so each tick sends another call for as long
        // as the server returns nothing, and ticks stop calling once the list is filled.
        if ((drivers == null || drivers.isEmpty()) && requestCareer != null){

            drivers = new ArrayList<>();
            new GetTrackingDriversRest(this, requestCareer.getnRequestCareerId()) {
                @Override
                public void onSuccess(List<ELatLng> elatLngs) {
                    drivers.clear();
                    drivers.addAll(elatLngs);
                    pintarPuntosMapa();
                }
            }.call();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Syncs with no transaction id and no failure callback, so a failed sync is not acted on
        // here.
        obtenerSincronizacion(null,null);
        handler.postDelayed(runnable, 3000);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(runnable);
        super.onPause();
    }


    public void obtenerSincronizacion(String idTransaccion, final Callable posibleFalla) {
        // true means verifyCareer has already started another screen, so no sync is sent.
        if(!verifyCareer()){
            ClientInfo clientInfo = UsuarioBL.getClientInfo(this);
            if(clientInfo!=null){

                new GetClientSincroRest(this, clientInfo.getnClientId()) {
                    @Override
                    public void onFailure() {
                        if(posibleFalla!=null) {
                            try {
                                posibleFalla.call();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onSuccess(ClientInfo clientInfo, final RequestCareer requestCareerParametro) {

                        // verifyCareer then overwrites this field with the stored request from
                        // UsuarioBL, and that stored value is what gets checked and drawn.
                        requestCareer=requestCareerParametro;

                        verifyCareer();
                        pintarPuntosMapa();

                    }
                }.call(idTransaccion);
            }
        }

    }

    /**
     * Returns true when it has started another screen: the in-progress screen if a driver is
     * assigned, the main screen if no request is stored. Otherwise it returns false after setting
     * the title by state; nState is compared with enum ordinals, so reordering
     * RequestCareerStateEnum changes which branch matches, and other states leave the title
     * unchanged.
     */
    public boolean verifyCareer(){

        requestCareer = UsuarioBL.getRequestCareer(this);

        if (requestCareer != null) {

            if (requestCareer.getsDriver() != null) {

                abrirSolicitudEnCurso();
                return true;

            } else {


                if(requestCareer.getnState()==RequestCareerStateEnum.PENDIENTE_CONFIRMACION.ordinal()){

                    tltSearchTitle.setText("PENDIENTE DE CONFIRMACIÓN");

                }else if(requestCareer.getnState()==RequestCareerStateEnum.VIGENTE.ordinal()){

                    tltSearchTitle.setText("BUSCANDO CONDUCTORES");
                }


            }
        }else{

            openMainActivity();
            return true;

        }

        return false;
    }


    public void pintarPuntosMapa() {

        if (googleMap != null) {

            // Everything is cleared and redrawn on each call. Icons are 11% of the screen width;
            // for example, 1080 px gives 118 px, since 118.8 is truncated.
            googleMap.clear();
            int widthBD = (int) (this.getResources().getDisplayMetrics().widthPixels * 0.11);
            BitmapDescriptor bd;

            if (requestCareer != null){
                // Centres the camera on the pickup point at zoom 15 before its marker is added.
                UtilsMapa.situarMapa(googleMap, requestCareer.getLatLngOrigen(), 15);
                bd = requestCareerType != null ? PictUtil.buildBitmapDescriptor(this, R.drawable.ic_map_inicio, requestCareerType.getColor(this), widthBD, widthBD) : BitmapDescriptorFactory.defaultMarker();
                MarkerOptions mo = new MarkerOptions().position(requestCareer.getLatLngOrigen()).icon(bd);
                googleMap.addMarker(mo);
            }


            // A null driver list is treated as empty.
            for(ELatLng driver: drivers != null ? drivers : new ArrayList<ELatLng>()) {
                bd = requestCareerType != null ? PictUtil.buildBitmapDescriptor(this, R.drawable.ic_taxi, requestCareerType.getColor(this), widthBD, widthBD) : BitmapDescriptorFactory.defaultMarker();
                MarkerOptions mo = new MarkerOptions().position(driver.getLatLng()).icon(bd);
                googleMap.addMarker(mo);
            }
        }
    }

    public void openMainActivity() {

        Intent intent = new Intent(this, Const.MainClass);
        // CLEAR_TOP brings an existing main activity forward and drops the activities above it,
        // and finish() also closes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void abrirSolicitudEnCurso(){
        // Unlike openMainActivity this doesn't call finish(), so the screen closes only if
        // CLEAR_TOP removes it from the back stack.
        Intent intent = new Intent(this, RequestCareerInProgressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    //endregion


    @OnClick(idRes = R.id.btn_cancelar)
    public void accionCancelar(View v){


        DialogPickMotive dialogPickMotive=DialogPickMotive.showAlert(new IDialogoConfirmarOkCancel() {
            @Override
            public void cancelar() {

                hideKeyboard();
            }

            @Override
            public void aceptar(Parcelable mTdo) {

                // The motive dialog returns a Bundle with the chosen motive id under MOTIVO_ID and
                // free text under OTRO_MOTIVO.
                Bundle mBdl = (Bundle) mTdo;

                // The request's external code identifies to the server which request to cancel.
                String sExtCode = requestCareer.getsExtCode();
                long  nMotivoId= mBdl.getLong("MOTIVO_ID");
                String sMotivoTexto = mBdl.getString("OTRO_MOTIVO");

                CancelRequestCareerByClientRest cancelRequestCareerByClientRest=new  CancelRequestCareerByClientRest(SearchDriverActivity.this,sExtCode,nMotivoId,sMotivoTexto) {
                    @Override
                    public void onSuccessCancelar() {

                        openMainActivity();
                    }
                };
                // Only success is handled here, by returning to the main screen; on failure the
                // user stays on this screen.
                cancelRequestCareerByClientRest.call("Cancelando solicitud...");
            }



            }, MotiveTypeEnum.CancelarClienteBuscando,"¿Realmente deseas cancelar la solicitud de Taxi?");
        // The motive dialog asks for a reason before confirming; the cancellation runs only from
        // its aceptar callback.
        showDialogFragment(dialogPickMotive,"openRechazoDialog");



    }


    @Override
    public void onBackPressed() {

        //El botón atrás se ignora en esta pantalla.
    }
}
