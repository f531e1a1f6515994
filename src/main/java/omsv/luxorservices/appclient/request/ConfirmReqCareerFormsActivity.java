/*
 * Confirms a ride request: it shows the origin and optional destination on a non-interactive map,
 * lets the user choose a request-career type in a pager, a payment method, a company code or
 * coupon, and per-type form fields, then builds a RequestCareer and posts it. inicializarVariables
 * creates the business objects, lists and adapters and reads the addresses from the intent;
 * instanciarAsignarIGU then binds them to the views, so it depends on that setup having run first.
 * calculateAndShowTariff writes a tariffed amount into every ReqCareerType and draws the route;
 * Confirmar reads the current type's amount when building the request. The origin and destination
 * Address objects, the markers, the route polyline and the forms with their builders are shared
 * state that many methods read and replace. On every resume, a request stored for the user sends
 * the screen on to the search or in-progress screen instead.
 */
package omsv.luxorservices.appclient.request;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.LongSparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lansadex.materialwidget.FloatingEditText;
import com.lansadex.materialwidget.PaperButton;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.XMLReference;
import com.brirolin.appconfig.entidades.TipoAlerta;
import com.brirolin.appconfig.entities.Directions.TextValue;
import com.brirolin.appconfig.rest.DirectionsRest;
import com.brirolin.appconfig.rest.params.DirectionsParams;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import luxor.lansadex.library.CustomerConst;
import luxor.lansadex.library.UtilsMapa;
import luxor.ccgepm.library.barcode.TextViewBarcodeController;
import luxor.lansadex.library.base.SimpleSpinnerAdapter;
import luxor.lansadex.library.entities.DestRequestCareer;
import luxor.lansadex.library.entities.FieldValue;
import luxor.lansadex.library.entities.RequestCareer;
import luxor.lansadex.library.fieldForm.behaviors.FieldViewBuilder;
import luxor.lansadex.library.utils.PictUtil;
import luxor.lansadex.library.utils.ValidationsUtils;

import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.address.AddressActivity;
import omsv.luxorservices.appclient.address.AddressesActivity;
import omsv.luxorservices.appclient.base.SesionActivity;
import omsv.luxorservices.appclient.business.AddressBL;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.FormBL;
import omsv.luxorservices.appclient.business.PaymentMethodBL;
import omsv.luxorservices.appclient.business.TariffConfigBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.business.ZoneBL;
import omsv.luxorservices.appclient.data.AddressDao;
import omsv.luxorservices.appclient.data.entities.Address;
import omsv.luxorservices.appclient.data.entities.FieldForm;
import omsv.luxorservices.appclient.data.entities.Form;
import omsv.luxorservices.appclient.data.entities.MetaOption;
import omsv.luxorservices.appclient.data.entities.OptionValueDefaultRel;
import omsv.luxorservices.appclient.data.entities.PaymentMethod;
import omsv.luxorservices.appclient.data.entities.ReqCareerType;
import omsv.luxorservices.appclient.data.entities.TariffConfig;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.entities.RequestCareerResponse;
import omsv.luxorservices.appclient.fragments.IRequestCareerType;
import omsv.luxorservices.appclient.request.adapters.RequestCareerTypeAdapter;
import omsv.luxorservices.appclient.request.fragments.RequestCareerTypeFragment;
import omsv.luxorservices.appclient.rest.Taxi.GetClientSincroRest;
import omsv.luxorservices.appclient.rest.Taxi.RequestCareerRest;

public class ConfirmReqCareerFormsActivity extends SesionActivity implements IRequestCareerType {
    /**
     * Key of a long extra; when it is non-zero, instanciarAsignarIGU moves the pager to the type
     * with that id and loads its forms.
     */
    public static final String RequestCareerTypeId = "RequestCareerTypeId";
    /**
     * Key of the Parcelable origin Address; it must be present, because origen is dereferenced
     * without a null check in cargardatosOrigen, pintarMarkers and the tariff code.
     */
    public static final String ORIGEN = "ORIGEN";
    /**
     * Key of the optional destination Address; when the extra is absent, destino is null and the
     * screen runs without a destination.
     */
    public static final String DESTINO = "DESTINO";
    public static final String FAVORITO_CONDUCTOR = "FAVORITO_CONDUCTOR";

    public static final int REQUEST_CREDECIALES_TIGO_MONEY = 777;

    /**
     * Request codes passed by listarSitios to startActivityForResult; onActivityResult uses them
     * to decide whether the picked address replaces destino or origen.
     */
    public static final int REQUEST_DESTINO_SITIOS = 888;
    public static final int REQUEST_ORIGEN_SITIOS = 999;

    @XMLReference(idRes = R.id.frame_coupon)
    private View frameCoupon;

    @XMLReference(idRes = R.id.appbar)
    private Toolbar toolbar;

    @XMLReference(idRes = R.id.btn_coupon_qr)
    private View btnBarcodeCoupon;

    @XMLReference(idRes = R.id.frame_company_code)
    private View frameCompanyCode;

    @XMLReference(idRes = R.id.btn_company_code_qr)
    private View btnBarcodeCompanyCode;

    @XMLReference(idRes = R.id.lbl_telefono_conductor)
    private TextView lblTelefonoConductor;

    @XMLReference(idRes = R.id.lbl_nombre_conductor)
    private TextView lblNombreCompletoConductor;

    @XMLReference(idRes = R.id.lbl_alias_destino)
    private TextView lblAliasDestino;

    @XMLReference(idRes = R.id.card_destino)
    private View cardDestino;

    @XMLReference(idRes = R.id.btn_solicitar_taxi)
    private PaperButton btnSolicitarTaxi;

    @XMLReference(idRes = R.id.ly_metodo_pago)
    private View cardMetodoPago;

    @XMLReference(idRes = R.id.txt_company_code)
    private FloatingEditText txtCompanyCode;

    @XMLReference(idRes = R.id.txt_coupon)
    private FloatingEditText txtCouponCode;

    @XMLReference(idRes = R.id.txt_direccion_origen)
    private FloatingEditText txtDireccionOrigen;

    @XMLReference(idRes = R.id.txt_referencia_origen)
    private FloatingEditText txtReferenciaOrigen;

    @XMLReference(idRes = R.id.txt_nro_origen)
    private FloatingEditText txtNroOrigen;

    @XMLReference(idRes = R.id.txt_direccion_destino)
    private FloatingEditText txtDireccionDestino;

    @XMLReference(idRes = R.id.ly_reserva)
    private View lyReserva;

    @XMLReference(idRes = R.id.lbl_alias_origen)
    private TextView lblAliasOrigen;

    @XMLReference(idRes = R.id.ly_form_container)
    private LinearLayout lyFormContainter;

    @XMLReference(idRes = R.id.txt_phone_reference)
    private FloatingEditText txtPhoneReference;

    @XMLReference(idRes = R.id.ly_origin)
    private View lyOrigin;

    @XMLReference(idRes = R.id.ly_destination)
    private View lyDestination;


    @XMLReference(idRes = R.id.spn_metodo_pago)
    private Spinner spnMetodoPago;

    @XMLReference(idRes = R.id.lbl_fecha)
    private TextView lblFecha;

    @XMLReference(idRes = R.id.lbl_hora)
    private TextView lblHora;

    @XMLReference(idRes = R.id.vp_request_career_type)
    private ViewPager vpRequestCareerType;


    /**
     * Reservation date and time edited by the pickers; each picker changes only its own fields and
     * commits them only when the result is later than server time plus 10 minutes.
     */
    private Calendar fechaReserva = Calendar.getInstance();

    /**
     * origen is expected to be non-null for the whole life of the screen; destino is null whenever
     * no destination is chosen, which hides its card, removes its marker and switches tariffs to
     * fixed amounts.
     */
    private Address origen;
    private Address destino;

    private GoogleMap googleMap;
    /**
     * Created in onMapReady, so it stays null until the map is ready; every use checks for null.
     */
    private Polyline polylineSeguimiento;
    /**
     * Route points: replaced by a decoded polyline on a directions success, cleared when there is
     * no destination or no result; onMapReady seeds the polyline from the current list, so a route
     * decoded before the map loads is still drawn.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Same list that metodoPagoAdapter wraps, so spinner positions index it; when it is empty, the
     * payment card is hidden and the request gets a null payment method.
     */
    private List<PaymentMethod> metodoPagos = new ArrayList<>();

    /**
     * One entry per pager page, indexed by pager position; calculateAndShowTariff stores each
     * type's estimated amount in these objects.
     */
    private List<ReqCareerType> requestCareerTypes = new ArrayList<>();

    /**
     * Set in onCreateOptionsMenu; initCompanyInd dereferences it, so it may only run after the
     * options menu exists.
     */
    private Menu menu;

    private RequestCareerTypeAdapter requestCareerTypeAdapter;

    private int requestCareerTypeColor;

    private ConfigSTClient configBL;

    /**
     * Created lazily by pintarMarkers and then moved instead of added again; markerDest is removed
     * and nulled when the destination is cleared.
     */
    private Marker markerDest;
    private Marker markerOrigin;


    /**
     * Does nothing until googleMap is set; onMapReady calls it again, so calls made earlier by
     * cargardatosOrigen and cargardatosDestino are not lost.
     */
    public void pintarMarkers() {
        if (googleMap != null) {
            // Markers are square, 11% of the screen width: on a 1080 px wide screen, 1080 * 0.11 =
            // 118.8, truncated to 118 px.
            int largoMarker = (int) (getResources().getDisplayMetrics().widthPixels * 0.11);
            if (markerOrigin != null) {
                // An existing marker is animated to the new position, so repeated calls never
                // stack duplicate markers.
                UtilsMapa.animateMarkerTo(markerOrigin, origen.getLatLng());
            } else {
                markerOrigin = addMarker(origen.getLatLng(), BitmapDescriptorFactory.fromBitmap(Utils.getResizedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_inicio), largoMarker, largoMarker)));
            }
            if (destino != null) {
                if (markerDest != null) {
                    UtilsMapa.animateMarkerTo(markerDest, destino.getLatLng());
                } else {
                    markerDest = addMarker(destino.getLatLng(), BitmapDescriptorFactory.fromBitmap(Utils.getResizedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_fin), largoMarker, largoMarker)));
                }
            }
            // The camera move runs 500 ms later on the decor view's queue: it fits both points
            // with 50 px padding, or centers on the origin at zoom 15 when there is no
            // destination.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (destino != null) {
                        UtilsMapa.situarMapaPuntos(googleMap, origen.getLatLng(), destino.getLatLng(), 50);
                    } else {
                        UtilsMapa.situarMapa(googleMap, origen.getLatLng(), 15);
                    }
                }
            }, 500);
            // Replaces the plain icons set above with icons tinted in the current type's color.
            updateMarkers();
        }
    }

    /**
     * Requires googleMap to be non-null; its only caller here is pintarMarkers, inside its null
     * check.
     */
    public Marker addMarker(LatLng latLng, BitmapDescriptor bitmapDescriptor) {
        return googleMap.addMarker(new MarkerOptions().position(latLng).icon(bitmapDescriptor));
    }


    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        // The map fragment is added here and answers asynchronously; everything created in this
        // method is read later by instanciarAsignarIGU.
        clientInfo = UsuarioBL.getClientInfo(this);

        FactoryBL factoryBL = FactoryBL.getInstance(this);
        formBL = factoryBL.getFormBL();
        tariffConfigBL = factoryBL.getTariffConfigBL();
        zoneBL = factoryBL.getZoneBL();
        metodoPagoBL = factoryBL.getPaymentMethodBL();
        addressBL = factoryBL.getAddressBL();
        configBL = factoryBL.getConfiguracionBL();
        metodoPagos = metodoPagoBL.getPaymentMethods();
        // The adapter wraps metodoPagos itself, so Confirmar can map the spinner position back to
        // a PaymentMethod.
        metodoPagoAdapter = new SimpleSpinnerAdapter<>(this, metodoPagos);
        origen = getIntent().getParcelableExtra(ORIGEN);
        destino = getIntent().getParcelableExtra(DESTINO);
        getIntent().getLongExtra(FAVORITO_CONDUCTOR, 0);

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.frame_mapa, mapFragment).commit();
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                ConfirmReqCareerFormsActivity.this.googleMap = googleMap;

                // The single route polyline: geodesic, width 10, primary color until updateMarkers
                // recolors it.
                polylineSeguimiento = ConfirmReqCareerFormsActivity.this.googleMap.addPolyline(
                        new PolylineOptions().color(ContextCompat.getColor(ConfirmReqCareerFormsActivity.this, R.color.colorPrimary)).geodesic(true).visible(true).width(10)
                );
                polylineSeguimiento.setPoints(latLngs);

                // With zoom controls and all gestures off, the camera moves only through the code
                // in pintarMarkers and the directions callback.
                ConfirmReqCareerFormsActivity.this.googleMap.getUiSettings().setZoomControlsEnabled(false);
                ConfirmReqCareerFormsActivity.this.googleMap.getUiSettings().setAllGesturesEnabled(false);
                // Draws the markers now that the map exists, covering calls that returned early
                // while googleMap was null.
                pintarMarkers();
            }
        });
        // The pager adapter receives this same list, so tariff updates followed by
        // notifyDataSetChanged reach the pages.
        requestCareerTypes = factoryBL.getReqCareerTypeBL().getReqCareerTypes();
        requestCareerTypeAdapter = new RequestCareerTypeAdapter(getSupportFragmentManager(), requestCareerTypes);
    }

    public void actualizarInfoFavorito() {
        // Runs unconditionally from instanciarAsignarIGU, so the reservation layout is always
        // hidden on this screen.
        lyReserva.setVisibility(View.GONE);
    }

    /**
     * Requires solicitudCarrera to be built by Confirmar. On success it stores the company code
     * sent and opens SearchDriverActivity with the returned drivers under the "drivers" extra.
     */
    public void ConfirmarSolicitud() {
        new RequestCareerRest(this, solicitudCarrera) {
            @Override
            public void onSuccess(RequestCareerResponse response) {
                UsuarioBL.setCompanyCode(context, solicitudCarrera.getsCompanyCode());

                Intent intent = new Intent(context, SearchDriverActivity.class);

                intent.putParcelableArrayListExtra("drivers", (ArrayList<? extends Parcelable>) response.getDrivers());

                startActivity(intent);
            }
        }.call("Realizando solicitud...");
    }

    @OnClick(idRes = R.id.btn_solicitar_taxi)
    public void Confirmar(View view) {
        // Cleared first, so a failed validation leaves no request behind for updateResults to
        // write into.
        solicitudCarrera = null;

        // Company code is checked only in company mode; the three results are computed separately,
        // so every check runs even when an earlier one fails.
        boolean validCompanyCode = true;

        if (UsuarioBL.getCompanyInd(this)) {
            validCompanyCode = ValidationsUtils.validarCampo(this, txtCompanyCode, "C\u00f3digo de compa\u00f1ia");
        }


        boolean validOrigen = ValidationsUtils.validarCampo(this, txtDireccionOrigen, "Direcci\u00f3n de origen");

        // With no destination the short-circuit yields true and the destination field is not
        // checked.
        boolean validDestino = (destino == null || ValidationsUtils.validarCampo(this, txtDireccionDestino, "Direcci\u00f3n de destino"));

        if (validOrigen && validDestino && validCompanyCode) {
            solicitudCarrera = new RequestCareer();
            solicitudCarrera.setsOriginAddress(txtDireccionOrigen.getText().toString().trim());
            // The reference is a single space under the isLuxorMovilServices flag; otherwise the
            // typed text plus a trailing space, so "Casa azul" is sent as "Casa azul ".
            if (CustomerConst.isLuxorMovilServices) {
                solicitudCarrera.setsOriginReference(" ");
            } else {
                solicitudCarrera.setsOriginReference(txtReferenciaOrigen.getText().toString().trim() + ' ');
            }
            solicitudCarrera.setsOriginPhoneReference(txtPhoneReference.getText().toString().trim());
            // Fixed values for every request sent from this screen: collect career, online
            // request, one person.
            solicitudCarrera.setbCollectCareer(true);
            solicitudCarrera.setbOnlineRequest(true);
            solicitudCarrera.setnPeopleCount((short) 1);

            if (UsuarioBL.getCompanyInd(this)) {
                solicitudCarrera.setsCompanyCode(txtCompanyCode.getText().toString().trim());
            }

            solicitudCarrera.setsCouponCode(txtCouponCode.getText().toString().trim());
            // The type comes from the pager's current page, so requestCareerTypes must not be
            // empty here.
            ReqCareerType reqCareerType = requestCareerTypes.get(vpRequestCareerType.getCurrentItem());
            Integer zoneId = zoneBL.insideZoneId(origen.getLatLng());
            // Types whose tariff config for the origin's zone demands a destination are refused
            // without one: an alert is shown, solicitudCarrera is reset to null and nothing is
            // sent.
            TariffConfig tc = tariffConfigBL.getTariffConfigByRequestCareerTypeId(reqCareerType.getNRequestCareerTypeId(), zoneId);
            if (tc.getBDestinationInd() && destino == null) {
                showAlert(null, "Aviso", "El tipo de carrera \"" + reqCareerType.getSName() + "\" requiere selecci\u00f3n de destino", "ValidationDestination", TipoAlerta.MENSAJE);
                solicitudCarrera = null;
                return;
            }
            // Uses the amount calculateAndShowTariff last stored in this type, so the price
            // follows the most recent finished tariff calculation.
            solicitudCarrera.setnTariffedPrice(reqCareerType.getnTariffedAmount());
            solicitudCarrera.setnRequestCareerTypeId((short) reqCareerType.getNRequestCareerTypeId());
            solicitudCarrera.setnTypeReqNotifCriteriaId((short) 1);
            solicitudCarrera.setsOriginNro(txtNroOrigen.getText().toString().trim());
            solicitudCarrera.setnOriginlat(origen.getNLat());
            solicitudCarrera.setnOriginlng(origen.getNLng());

            // The destination list is always set; it stays empty when destino is null.
            solicitudCarrera.setDestRequestCareer(new ArrayList<DestRequestCareer>());
            solicitudCarrera.setnClientId(clientInfo.getnClientId());

            if (destino != null) {
                DestRequestCareer destRequestCareer = new DestRequestCareer();
                destRequestCareer.setSAddress(txtDireccionDestino.getText().toString().trim());
                destRequestCareer.setSReference("");
                destRequestCareer.setNLat(destino.getNLat());
                destRequestCareer.setNLng(destino.getNLng());
                solicitudCarrera.getDestRequestCareer().add(destRequestCareer);
            }
            // Null when there are no payment methods; otherwise the adapter item at the spinner's
            // selected position.
            PaymentMethod paymentMethod = metodoPagos.isEmpty() ? null : metodoPagoAdapter.getItem(spnMetodoPago.getSelectedItemPosition());
            solicitudCarrera.setnPaymentMethodId(paymentMethod != null ? Short.valueOf((short) paymentMethod.getNPaymentMethodId()) : null);

            solicitudCarrera.setFormValues(new ArrayList<FieldValue>());
            // Values from all forms are gathered before any is added; if any builder throws, the
            // method returns and the request is not sent. The true flag here differs from the
            // false flag used when onRequestCareerTypeSelected carries values over.
            try {
                List<FieldValue> fieldValues = new ArrayList<>();
                for (Form form : forms) {
                    fieldValues.addAll(fieldViewBuilders.get(form.getFormId()).getFieldValues(lyFormContainter, true));
                }
                for (FieldValue fieldValue : fieldValues) {
                    solicitudCarrera.getFormValues().add(fieldValue);
                }
            } catch (Exception exception) {
                // the request is not sent when the form values can't be read
                return;
            }

            ConfirmarSolicitud();
        }
    }

    @OnClick(idRes = R.id.btn_cancelar)
    public void accionCancelar(View view) {
        onBackPressed();
    }

    /**
     * Copies the edited number, reference and address text into origen in place before opening
     * AddressActivity, so the site opened there carries the user's edits.
     */
    public void accionAgregarASitioOrigen() {
        origen.setSNro(txtNroOrigen.getText().toString().trim());
        origen.setSReference(txtReferenciaOrigen.getText().toString().trim());
        origen.setSDescript(txtDireccionOrigen.getText().toString().trim());

        accionAgregarASitio(origen);
    }

    /**
     * Started without a result code, so nothing is reloaded on this screen when AddressActivity
     * returns.
     */
    public void accionAgregarASitio(Address sitio) {
        Intent addListenerOnButton = new Intent(this, AddressActivity.class);
        addListenerOnButton.putExtra(AddressActivity.ADDRESS, sitio);
        startActivity(addListenerOnButton);
    }

    /**
     * Only the address text is copied. destino must be non-null; this is reached only from the
     * destination menu, which exists only while a destination is shown.
     */
    public void accionAgregarASitioDestino() {
        destino.setSDescript(txtDireccionDestino.getText().toString().trim());
        accionAgregarASitio(destino);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Every result is forwarded to both barcode controllers before the address request codes
        // are checked.
        companyBarcodeController.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        couponBarcodeController.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // -1 is the value of Activity.RESULT_OK.
        final int VALIDACION_OK = -1;

        if (resultCode == VALIDACION_OK) {
            if (requestCode == REQUEST_ORIGEN_SITIOS) {
                // Loads the saved address whose id came back in "SITIO_RESULT"; a missing extra
                // defaults to id 0.
                origen = ((AddressDao) addressBL.getDefaultDao()).load(imageReturnedIntent.getLongExtra("SITIO_RESULT", 0));
                cargardatosOrigen();
            } else if (requestCode == REQUEST_DESTINO_SITIOS) {
                destino = ((AddressDao) addressBL.getDefaultDao()).load(imageReturnedIntent.getLongExtra("SITIO_RESULT", 0));
                cargardatosDestino();
            }
            // Runs for any OK result, including results handled only by the barcode controllers,
            // and recalculates every type's tariff for the current endpoints.
            calculateAndShowTariff(origen.getLatLng(), destino != null ? destino.getLatLng() : null);
        }
    }

    @OnClick(idRes = R.id.btn_acciones_origen)
    public void accionAccionesOrigen(final View v) {
        // Posting defers the popup until the current click dispatch has finished.
        v.post(new Runnable() {
            @Override
            public void run() {
                showPopupMenuOrigen(v);
            }
        });

    }

    @OnClick(idRes = R.id.btn_fecha)
    public void accionFecha(View view) {
        // The candidate keeps fechaReserva's time of day and takes the new date. For example, at
        // server time 10:00 the limit is 10:10, so picking today while fechaReserva still holds
        // about 10:00 is rejected until a later hour is set.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {

                Calendar cal = UsuarioBL.getServerCalendar(ConfirmReqCareerFormsActivity.this);
                cal.add(Calendar.MINUTE, 10);

                // Working on a clone leaves fechaReserva untouched when the date is rejected.
                Calendar dateToVerify = (Calendar) fechaReserva.clone();
                dateToVerify.set(Calendar.YEAR, year);
                dateToVerify.set(Calendar.MONTH, monthOfYear);
                dateToVerify.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                if (dateToVerify.getTimeInMillis() > cal.getTimeInMillis()) {
                    fechaReserva.set(Calendar.YEAR, year);
                    fechaReserva.set(Calendar.MONTH, monthOfYear);
                    fechaReserva.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    lblFecha.setText(Utils.getDate(fechaReserva.getTime()));
                } else {
                    showAlert(null, "ALERTA", "Para poder realizar la reserva, debes seleccionar una fecha mayor o igual a la actual.", "accionFecha", TipoAlerta.WARNING);
                }
            }
        }, fechaReserva.get(Calendar.YEAR), fechaReserva.get(Calendar.MONTH), fechaReserva.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setAccentColor(Color.parseColor("#e2001a"));
        datePickerDialog.vibrate(true);
        datePickerDialog.setTitle("Fecha de reserva");
        datePickerDialog.setCancelText("Cancelar");
        datePickerDialog.setOkText("Aceptar");
        showDialogFragment(datePickerDialog, "DatePickerDialog");
    }

    @OnClick(idRes = R.id.btn_hora)
    public void accionHora(View view) {
        // Seconds are zeroed and the comparison is strict: at server time 14:00 the limit is
        // 14:10, so 14:11 is accepted and 14:05 is rejected with the warning.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                Calendar cal = UsuarioBL.getServerCalendar(ConfirmReqCareerFormsActivity.this);
                cal.add(Calendar.MINUTE, 10);

                Calendar dateToVerify = (Calendar) fechaReserva.clone();
                dateToVerify.set(Calendar.HOUR_OF_DAY, hourOfDay);
                dateToVerify.set(Calendar.MINUTE, minute);
                dateToVerify.set(Calendar.SECOND, 0);
                if (dateToVerify.getTimeInMillis() > cal.getTimeInMillis()) {
                    fechaReserva.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    fechaReserva.set(Calendar.MINUTE, minute);
                    fechaReserva.set(Calendar.SECOND, 0);

                    lblHora.setText(Utils.getTime(fechaReserva.getTime()));
                } else {
                    showAlert(null, "ALERTA", "Para poder realizar la reserva, debes seleccionar una hora con al menos 10 minutos mayor a la actual.", "accionFecha", TipoAlerta.WARNING);
                }
            }
        }, fechaReserva.get(Calendar.HOUR_OF_DAY), fechaReserva.get(Calendar.MINUTE), true);

        timePickerDialog.setAccentColor(Color.parseColor("#e2001a"));
        timePickerDialog.vibrate(true);
        timePickerDialog.setTitle("Hora de reserva");
        timePickerDialog.setCancelText("Cancelar");
        timePickerDialog.setOkText("Aceptar");
        showDialogFragment(timePickerDialog, "DatePickerDialog");
    }

    /**
     * Removes menu_quitar_destino always, menu_add_destino when a destination already exists, and
     * menu_add_preferido when origen already has a positive client address id.
     */
    private void showPopupMenuOrigen(View view) {

        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_sitio, popup.getMenu());
        popup.getMenu().removeItem(R.id.menu_quitar_destino);
        if (destino != null) {
            popup.getMenu().removeItem(R.id.menu_add_destino);
        }

        if (origen.getNClientAddressId() != null && origen.getNClientAddressId() > 0) {
            popup.getMenu().removeItem(R.id.menu_add_preferido);
        }

        // Menu actions: pick the origin from saved sites, save the origin as a site, or pick a
        // destination from saved sites.
        PopupMenu.OnMenuItemClickListener l = new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_seleccionar_preferido:
                        accionListarSitiosOrigen();
                        return true;
                    case R.id.menu_add_preferido:
                        accionAgregarASitioOrigen();
                        return true;
                    case R.id.menu_add_destino:
                        accionListarSitiosDestino();
                        return true;
                }
                return false;
            }
        };

        popup.setOnMenuItemClickListener(l);

        popup.show();
    }

    /**
     * Bound to btn_add_destino by cargardatosDestino; posting defers the popup until the click has
     * finished.
     */
    private void accionAccionesDestino(final View v) {
        v.post(new Runnable() {
            @Override
            public void run() {
                showPopupMenuDestino(v);
            }
        });
    }

    private void showPopupMenuDestino(View view) {

        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_sitio, popup.getMenu());
        popup.getMenu().removeItem(R.id.menu_add_destino);
        popup.getMenu().removeItem(R.id.menu_add_destino);


        // A destination that already has a positive client address id cannot be saved again, so
        // that item is removed.
        if (destino.getNClientAddressId() != null && destino.getNClientAddressId() > 0) {
            popup.getMenu().removeItem(R.id.menu_add_preferido);
        }

        PopupMenu.OnMenuItemClickListener l = new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_seleccionar_preferido:
                        accionListarSitiosDestino();
                        return true;
                    case R.id.menu_add_preferido:
                        accionAgregarASitioDestino();
                        return true;
                    case R.id.menu_quitar_destino:
                        // Clearing the destination removes its marker, hides the card through
                        // cargardatosDestino (which recenters on the origin) and recomputes
                        // tariffs without a destination, which clears the route.
                        destino = null;
                        if (markerDest != null) {
                            markerDest.remove();
                            markerDest = null;
                        }
                        cargardatosDestino();
                        calculateAndShowTariff(origen.getLatLng(), null);
                        return true;
                }
                return false;
            }
        };

        popup.setOnMenuItemClickListener(l);

        popup.show();
    }

    public void accionListarSitiosOrigen() {
        listarSitios(REQUEST_ORIGEN_SITIOS);
    }

    public void accionListarSitiosDestino() {
        listarSitios(REQUEST_DESTINO_SITIOS);
    }

    /**
     * Shows a warning when the user has no saved addresses; otherwise opens AddressesActivity in
     * returnable mode, and onActivityResult handles the chosen id under the given request code.
     */
    private void listarSitios(int request) {
        if (addressBL.getAddresses().size() == 0) {
            showAlert(null, "ALERTA", "Ud. no tiene sitios registrados.", "accionListarSitiosOrigen", TipoAlerta.WARNING);
        } else {
            Intent intentFormulario = new Intent(ConfirmReqCareerFormsActivity.this, AddressesActivity.class);
            intentFormulario.putExtra("RETORNABLE", true);
            startActivityForResult(intentFormulario, request);
        }
    }

    /**
     * Requires menu; returns when the item is missing. Under the isLuxorMovilServices flag,
     * company mode clears the coupon text, shows the company frame and hides the coupon; personal
     * mode does the reverse. Under other flags the item is hidden and the frames are left alone.
     */
    public void initCompanyInd() {
        MenuItem companyInd = menu.findItem(R.id.action_cmp_psn);
        if (companyInd == null) {
            return;
        }
        if (CustomerConst.isLuxorMovilServices) {
            if (UsuarioBL.getCompanyInd(this)) {
                companyInd.setIcon(R.drawable.ic_action_business);
                companyInd.setTitle("Empresa");
                txtCouponCode.setText("");
                showView(frameCompanyCode);
                hideView(frameCoupon);
            } else {
                companyInd.setIcon(R.drawable.ic_action_person);
                companyInd.setTitle("Persona");
                hideView(frameCompanyCode);
                showView(frameCoupon);
            }
            companyInd.setVisible(true);
        } else {
            companyInd.setVisible(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.confirm_luxor, menu);
        this.menu = menu;
        initCompanyInd();
        return true;
    }

    /**
     * Both actions store the mode first, so initCompanyInd and Confirmar read the new value.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_personal) {
            UsuarioBL.setCompanyInd(this, false);
            initCompanyInd();
            return true;
        } else if (id == R.id.action_business) {
            UsuarioBL.setCompanyInd(this, true);
            initCompanyInd();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen re-checks for an active request.
        obtenerSincronizacion();
    }

    /**
     * When a request is already stored, verifyCareer has already navigated away. Otherwise, with a
     * known client, it fetches the client's sync data and checks again on success.
     */
    public void obtenerSincronizacion() {
        if (!verifyCareer()) {
            ClientInfo clientInfo = UsuarioBL.getClientInfo(this);
            if (clientInfo != null) {
                GetClientSincroRest getClientSincroRest = new GetClientSincroRest(this, clientInfo.getnClientId()) {
                    @Override
                    public void onSuccess(ClientInfo clientInfo, RequestCareer obj) {
                        verifyCareer();
                    }
                };
                getClientSincroRest.call("Obteniendo configuraci\u00f3n...");
            }
        }
    }

    /**
     * A stored request with a driver opens the in-progress screen, one without a driver opens
     * driver search; true in both cases, false only when nothing is stored.
     */
    public boolean verifyCareer() {
        RequestCareer requestCareer = UsuarioBL.getRequestCareer(this);
        if (requestCareer != null) {
            if (requestCareer.getsDriver() != null) {
                abrirSolicitudEnCurso();
                return true;
            } else {
                abrirBuscarConductores();
                return true;
            }
        }
        return false;
    }

    public void abrirSolicitudEnCurso() {
        Intent intent = new Intent(this, RequestCareerInProgressActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and finishes the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    public void abrirBuscarConductores() {
        Intent intent = new Intent(this, SearchDriverActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_confirm_request_career_forms;
    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        // The barcode controllers fill the company-code and coupon fields; they are created here
        // and have their views initialized at the end of this method.
        companyBarcodeController = new TextViewBarcodeController(47, txtCompanyCode, btnBarcodeCompanyCode, this, "Enfocar el c\u00f3digo QR de Empresa", "No es posible reconocer el c\u00f3digo QR.");
        couponBarcodeController = new TextViewBarcodeController(48, txtCouponCode, btnBarcodeCoupon, this, "Enfocar el c\u00f3digo QR de cup\u00f3n", "No es posible reconocer el c\u00f3digo QR.");

        setToolbar(toolbar);
        getSupportActionBar().setTitle("Confirmar solicitud");

        // Origin and destination are loaded before the tariff calculation at the end, which reads
        // origen and destino.
        setBoldTypeFace(new int[]{R.id.tlt_info_destino, R.id.tlt_info_partida});
        cargardatosOrigen();
        cargardatosDestino();
        actualizarInfoFavorito();

        if (CustomerConst.isLuxorMovilServices) {
            txtReferenciaOrigen.setVisibility(View.GONE);
        } else {
            txtReferenciaOrigen.setVisibility(View.VISIBLE);
        }

        // The phone reference is prefilled from the client info loaded in inicializarVariables.
        txtPhoneReference.setText(clientInfo.getsPhone());

        txtCompanyCode.setText(UsuarioBL.getCompanyCode(this));

        spnMetodoPago.setAdapter(metodoPagoAdapter);
        cardMetodoPago.setVisibility(metodoPagos.isEmpty() ? View.GONE : View.VISIBLE);
        // Company mode decides which frame shows, but the isElay block below runs afterwards and
        // decides frameCoupon's final visibility.
        if (UsuarioBL.getCompanyInd(this) == false) {
            hideView(frameCompanyCode);
            showView(frameCoupon);
        } else {
            hideView(frameCoupon);
            showView(frameCompanyCode);
        }

        if (CustomerConst.isElay) {
            hideView(frameCoupon);
        } else {
            showView(frameCoupon);
        }

        // Padding of 120 dp on each side plus setClipToPadding(false) lets neighbouring pages show
        // beside the current one; up to three pages on each side stay alive.
        vpRequestCareerType.setAdapter(requestCareerTypeAdapter);
        vpRequestCareerType.setClipToPadding(false);
        vpRequestCareerType.setPageMargin(24);
        vpRequestCareerType.setPadding(Utils.dpToPx(this, 120), 5, Utils.dpToPx(this, 120), 5);

        vpRequestCareerType.setOffscreenPageLimit(3);
        vpRequestCareerType.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ReqCareerType reqCareerType = requestCareerTypes.get(position);
                onRequestCareerTypeSelected(reqCareerType.getNRequestCareerTypeId());
                try {
                    int color = Color.parseColor("#" + reqCareerType.getSColor());
                    btnSolicitarTaxi.setColor(color);
                    btnSolicitarTaxi.setRippleColor(color);
                    lyOrigin.setBackgroundColor(color);
                    lyDestination.setBackgroundColor(color);
                    updateMarkers();
                } catch (Exception e) {
                    // sColor is not a valid color: the current colors stay
                }
            }

            // While scrolling, the current page shrinks from 1 to 0.7 and the next grows from 0.7
            // to 1; at offset 0.5 both are at 0.85.
            private final float RATIO_SCALE = 0.3f;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RequestCareerTypeFragment actualFragment = ((RequestCareerTypeFragment) ((RequestCareerTypeAdapter) vpRequestCareerType.getAdapter()).getItem(position));

                actualFragment.scaleImage(1 - RATIO_SCALE * positionOffset);

                int position02 = position + 1;
                if (position02 < vpRequestCareerType.getAdapter().getCount()) {
                    RequestCareerTypeFragment siguienteFragment = ((RequestCareerTypeFragment) ((RequestCareerTypeAdapter) vpRequestCareerType.getAdapter()).getItem(position02));
                    siguienteFragment.scaleImage((RATIO_SCALE * positionOffset) + (1 - RATIO_SCALE));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When scrolling stops, the current page snaps to 1 and its neighbours to 0.7, so
                // no partial scale is left from an unfinished scroll.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    RequestCareerTypeFragment actualFragment = ((RequestCareerTypeFragment) ((RequestCareerTypeAdapter) vpRequestCareerType.getAdapter()).getItem(vpRequestCareerType.getCurrentItem()));
                    actualFragment.scaleImage(1);
                    if (vpRequestCareerType.getCurrentItem() > 0) {
                        RequestCareerTypeFragment anteriorTabFragment = ((RequestCareerTypeFragment) ((RequestCareerTypeAdapter) vpRequestCareerType.getAdapter()).getItem(vpRequestCareerType.getCurrentItem() - 1));
                        anteriorTabFragment.scaleImage(1 - RATIO_SCALE);
                    }
                    if (vpRequestCareerType.getCurrentItem() + 1 < vpRequestCareerType.getAdapter().getCount()) {
                        RequestCareerTypeFragment siguienteTabFragment = ((RequestCareerTypeFragment) ((RequestCareerTypeAdapter) vpRequestCareerType.getAdapter()).getItem(vpRequestCareerType.getCurrentItem() + 1));
                        siguienteTabFragment.scaleImage(1 - RATIO_SCALE);
                    }
                }
            }
        });

        // Without this extra, or with 0, no forms are loaded until a page is selected.
        long requestCareerTypeId = getIntent().getLongExtra(RequestCareerTypeId, 0);

        if (requestCareerTypeId != 0) {
            for (int i = 0; i < requestCareerTypes.size(); ++i) {
                ReqCareerType reqCareerType = requestCareerTypes.get(i);

                if (reqCareerType.getNRequestCareerTypeId() == requestCareerTypeId) {
                    vpRequestCareerType.setCurrentItem(i);
                    break;
                }
            }

            // Called directly, so forms for the id load even when the pager did not move, such as
            // when the match is page 0 or no page matched.
            onRequestCareerTypeSelected(requestCareerTypeId);
        }

        calculateAndShowTariff(origen.getLatLng(), destino != null ? destino.getLatLng() : null);

        companyBarcodeController.initViews();
        couponBarcodeController.initViews();
    }

    /**
     * Carries entered values across type changes: it reads the current values from every builder
     * (failures are logged and skipped), drops all forms, builders and views, loads the new type's
     * forms and renders each with the collected values.
     */
    private void onRequestCareerTypeSelected(long requestCareerTypeId) {
        List<FieldValue> fieldValues = new ArrayList<>();
        for (Form form : forms) {
            try {
                fieldValues.addAll(fieldViewBuilders.get(form.getFormId()).getFieldValues(lyFormContainter, false));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        forms.clear();
        fieldViewBuilders.clear();
        lyFormContainter.removeAllViews();
        forms.addAll(formBL.getForms(requestCareerTypeId));
        for (Form form : forms) {
            FieldViewBuilder<OptionValueDefaultRel, MetaOption, FieldForm, Form> fieldViewBuilder = new FieldViewBuilder<>(this, form);
            // Builders are keyed by form id, so Confirmar can find each form's builder by
            // form.getFormId().
            fieldViewBuilders.append(form.getFormId(), fieldViewBuilder);
            fieldViewBuilder.renderInputViews(lyFormContainter, fieldValues);
        }
    }

    /**
     * With no destination the card is hidden; otherwise the menu button is bound, the alias is
     * shown only when present, and the address text falls back to reverse geocoding. The markers
     * are redrawn in both cases.
     */
    public void cargardatosDestino() {
        if (destino == null) {
            cardDestino.setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_add_destino).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accionAccionesDestino(v);
                }
            });
            cardDestino.setVisibility(View.VISIBLE);
            if (destino.getSAlias() == null) {
                lblAliasDestino.setVisibility(View.GONE);
            } else {
                lblAliasDestino.setVisibility(View.VISIBLE);
                lblAliasDestino.setText(destino.getSAlias());
            }
            if (destino.getSDescript() == null) {
                txtDireccionDestino.setText(getDireccion(destino.getLatLng()));
            } else {
                txtDireccionDestino.setText(destino.getSDescript());
            }
        }
        pintarMarkers();
    }

    /**
     * Null number and reference become empty text; a null description falls back to reverse
     * geocoding of the coordinates.
     */
    public void cargardatosOrigen() {
        if (origen.getSAlias() == null) {
            lblAliasOrigen.setVisibility(View.GONE);
        } else {
            lblAliasOrigen.setVisibility(View.VISIBLE);
            lblAliasOrigen.setText(origen.getSAlias());
        }

        if (origen.getSNro() == null) {
            txtNroOrigen.setText("");
        } else {
            txtNroOrigen.setText(origen.getSNro());
        }

        if (origen.getSReference() == null) {
            txtReferenciaOrigen.setText("");
        } else {
            txtReferenciaOrigen.setText(origen.getSReference());
        }

        if (origen.getSDescript() == null) {
            txtDireccionOrigen.setText(getDireccion(origen.getLatLng()));
        } else {
            txtDireccionOrigen.setText(origen.getSDescript());
        }

        pintarMarkers();
    }

    /**
     * The parameters shadow the address fields. The zone is resolved once and reused by the
     * callbacks. Without a destination each type gets its zone's fixed amount, or 0 when none is
     * set, and the route is cleared; with one, amounts come from a directions lookup.
     */
    public void calculateAndShowTariff(final LatLng origen, final LatLng destino) {
        final Integer zoneId = zoneBL.insideZoneId(origen);

        if (destino == null) {
            for (ReqCareerType reqCareerType : requestCareerTypes) {
                TariffConfig tariffConfig = tariffConfigBL.getTariffConfigByRequestCareerTypeId(reqCareerType.getNRequestCareerTypeId(), zoneId);
                if (tariffConfig.getNFixedAmount() != null) {
                    reqCareerType.setnTariffedAmount(tariffConfig.getNFixedAmount());
                } else {
                    reqCareerType.setnTariffedAmount(0d);
                }
            }
            requestCareerTypeAdapter.notifyDataSetChanged();
            latLngs.clear();
            if (polylineSeguimiento != null) {
                polylineSeguimiento.setPoints(latLngs);
            }
            return;
        }

        //call google Api to get distance, time and polyline
        DirectionsRest directionsRest = new DirectionsRest(this, new DirectionsParams(origen.latitude, origen.longitude, destino.latitude, destino.longitude, getString(R.string.google_api_key))) {
            @Override
            public void onSuccess(TextValue distance, TextValue duration, String polyline) {
                updateResults(distance.getValue(), duration.getValue());
                // Replaces the list rather than filling it, so a later onMapReady seeds the
                // polyline with this route.
                latLngs = UtilsMapa.decodePoly(polyline);

                if (polylineSeguimiento != null) {
                    polylineSeguimiento.setPoints(latLngs);
                    // The copy keeps the endpoints out of the route list while letting the camera
                    // fit the whole route plus both ends with 50 px padding.
                    List<LatLng> latLngsTo = new ArrayList<>(latLngs);
                    latLngsTo.add(origen);
                    latLngsTo.add(destino);
                    UtilsMapa.situarMapaPuntos(googleMap, 50, latLngsTo.toArray(new LatLng[latLngsTo.size()]));
                }
            }

            // Every type's amount is recomputed from its zone tariff config with the distance, the
            // duration, both endpoints and the server calendar; the adapter is then told to redraw
            // the amounts.
            public void updateResults(double distance, long durationSeconds) {
                for (ReqCareerType reqCareerType : requestCareerTypes) {
                    TariffConfig tariffConfig = tariffConfigBL.getTariffConfigByRequestCareerTypeId(reqCareerType.getNRequestCareerTypeId(), zoneId);
                    reqCareerType.setnTariffedAmount(configBL.calcEstimatedTariffedPrice(tariffConfig, durationSeconds, distance, origen, destino, true, UsuarioBL.getServerCalendar(context), null, new ArrayList<>(), 0.0, 0.0, null).getnAmount());
                }
                requestCareerTypeAdapter.notifyDataSetChanged();
                if (solicitudCarrera != null) {
                    solicitudCarrera.setnTariffedMinutes((int) durationSeconds);
                }

            }

            @Override
            public void onNoResults() {
                // The old route is cleared so the map shows no line that no longer matches the
                // current endpoints.
                latLngs.clear();
                if (polylineSeguimiento != null) {
                    polylineSeguimiento.setPoints(latLngs);
                }
                // Without a route, the straight-line distance is used. The duration passed is the
                // time in seconds to cover that distance at 15 km/h: 30000 gives 7200.
                float distance = UtilsMapa.getDistance(origen, destino);

                updateResults(distance, (long) ((distance / 1000f) / 15 * 3600));
            }
        };
        directionsRest.call();
    }

    /**
     * Joins every line of the first geocoder result, each followed by ", ", so "Av. X 12" and
     * "City" give "Av. X 12, City, ". Returns "" when there is no result or the lookup throws.
     * Geocoder.getFromLocation blocks until it returns.
     */
    public String getDireccion(LatLng latLng) {
        Geocoder ged = new Geocoder(this, Locale.getDefault());
        try {
            List<android.location.Address> addresses = ged.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); ++i) {
                    sb.append(addresses.get(0).getAddressLine(i) + ", ");
                }
                return sb.toString();
            }
        } catch (Exception exception) {
            // geocoding failed: no address text
        }
        return "";
    }

    /**
     * The color is the current type's color, or colorPrimary when there are no types; the marker
     * icons are rebuilt with that tint at 11% of the screen width, and any missing marker or
     * polyline is skipped.
     */
    public void updateMarkers() {
        if (requestCareerTypes.size() > 0) {
            requestCareerTypeColor = requestCareerTypes.get(vpRequestCareerType.getCurrentItem()).getColor(this);
        } else {
            requestCareerTypeColor = ContextCompat.getColor(this, R.color.colorPrimary);
        }
        int largoMarker = (int) (getResources().getDisplayMetrics().widthPixels * 0.11);

        if (markerOrigin != null) {
            BitmapDescriptor bd = PictUtil.buildBitmapDescriptor(this, R.drawable.ic_map_inicio, requestCareerTypeColor, largoMarker, largoMarker);
            markerOrigin.setIcon(bd);
        }

        if (markerDest != null) {
            BitmapDescriptor bd = PictUtil.buildBitmapDescriptor(this, R.drawable.ic_map_fin, requestCareerTypeColor, largoMarker, largoMarker);
            markerDest.setIcon(bd);
        }

        if (polylineSeguimiento != null) {
            polylineSeguimiento.setColor(requestCareerTypeColor);
        }
    }

    private TextViewBarcodeController companyBarcodeController;
    private TextViewBarcodeController couponBarcodeController;

    private AddressBL addressBL;

    private FormBL formBL;
    private TariffConfigBL tariffConfigBL;
    private PaymentMethodBL metodoPagoBL;
    private SimpleSpinnerAdapter<PaymentMethod> metodoPagoAdapter;

    private ZoneBL zoneBL;

    /**
     * Forms of the selected type, in the order they are rendered into lyFormContainter and read
     * back in Confirmar.
     */
    private List<Form> forms = new ArrayList<>();

    /**
     * Kept in step with forms by onRequestCareerTypeSelected, which clears and refills both
     * together.
     */
    private LongSparseArray<FieldViewBuilder<OptionValueDefaultRel, MetaOption, FieldForm, Form>> fieldViewBuilders = new LongSparseArray<>();

    /**
     * IRequestCareerType callback: a pager page gets its type by position from the same list the
     * pager shows.
     */
    @Override
    public ReqCareerType getRequestCareerType(int position) {
        return requestCareerTypes.get(position);
    }

    /**
     * Built by Confirmar and read by ConfirmarSolicitud; null when validation failed or before the
     * first confirmation.
     */
    private RequestCareer solicitudCarrera;
}
