/*
 * Holds the app's settings: service URLs, tariff rates, day and night hours, texts and limits.
 * Values start from field initializers, some are reset from string resources in
 * inicializarValoresPorDefecto, and instanciarValoresNuevos overwrites them from stored config.
 * Price requests go either to a per-hour calculator or to the normal calculator chosen in
 * CustomerConst. Travelled distance is measured from tracking points. Subclasses supply encryption
 * values, the latest app version and the special tariffed places that normal pricing receives.
 */
package luxor.lansadex.library;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.bl.ConfiguracionBL;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import luxor.lansadex.library.entities.CareerVoucherDetail;
import luxor.lansadex.library.entities.DestCareer;
import luxor.lansadex.library.entities.ITariffConfig;
import luxor.lansadex.library.entities.RequestCareer;
import luxor.lansadex.library.entities.TariffedResult;
import luxor.lansadex.library.entities.Tracking;
import luxor.lansadex.library.entities.enums.DestCareerTypeEnum;
import luxor.lansadex.library.entities.enums.RequestCareerCoupon;
import luxor.lansadex.library.interfaces.ISpecialTariffedPlace;
import luxor.lansadex.library.negocio.tariff.INormalTariffedPrice;
import luxor.lansadex.library.negocio.tariff.IPerHourTariffedPrice;
import luxor.lansadex.library.negocio.tariff.impl.NPerHourTariffedPrice;

/**
 * IS fixes the place type returned by getSpecialTariffedPlaces, and this class only hands those
 * places to normal pricing.
 */
abstract public class ConfigSTLib<IS extends ISpecialTariffedPlace> extends ConfiguracionBL {


    /**
     * Each literal string is the stored key under which a setting is read. Some include a "key_"
     * prefix and others do not, so changing either form stops existing stored values from being
     * found.
     */
    private static final String key_baseUrl                      = "baseUrl";
    private static final String key_urlSwOmniServices            = "urlSwOmniServices";
    private static final String Key_INTERVALO_SEGUIMIENTO_ENVIO  = "INTERVALO_SEGUIMIENTO_ENVIO";
    private static final String key_cantPersMin                  = "cantPersMin";
    private static final String key_costoXMinEspera              = "costoXMinEspera";
    private static final String key_costoXPerExcedente           = "costoXPerExcedente";
    private static final String key_costoXKmExcedente            = "costoXKmExcedente";
    private static final String key_costoXSalto                  = "costoXSalto";
    private static final String key_tarifaBasica                 = "tarifaBasica";
    private static final String key_rangoEntreZona               = "rangoEntreZona";
    private static final String key_costoXMin                    = "key_costoXMin";
    private static final String key_costoXKm                     = "key_costoXKm";
    private static final String key_horaInicioDia                = "key_horaInicioDia";
    private static final String key_horaInicioNoche              = "key_horaInicioNoche";
    private static final String key_costoXIncNoche               = "key_costoXIncNoche";
    private static final String key_textoCC                      = "textoCC";
    private static final String key_urlCC                        = "urlCC";
    private static final String key_urlLuxor                     = "urlLuxor";
    private static final String key_textoCompartir               = "textoCompartir";
    private static final String key_showTariff                   = "showTariff";
    private static final String key_radio_tarifa_base            = "key_radio_tarifa_base";
    private static final String key_urlSwOmniServCrm             = "urlSwOmniServCrm";
    private static final String key_urlSwOmniServAdministration  = "urlSwOmniServAdministration";
    private static final String key_urlSwOmniServTaxi            = "urlSwOmniServTaxi";
    private static final String key_urlSwOmniServTracking        = "urlSwOmniServTracking";
    private static final String key_urlSwOmniServWallet          = "urlSwOmniServWallet";
    private static final String key_urlSwOmniServSecurity        = "urlSwOmniServSecurity";
    private static final String key_urlSwOmniServScore           = "urlSwOmniServScore";
    private static final String key_callCenterNumber             = "key_callCenterNumber";
    private static final String key_terms_text                   = "key_terms_text";
    private static final String key_cambioEstadoMetros           = "key_cambioEstadoMetros";

    private static final String KEY_WEB_ADMIN_PATH               = "WEB_ADMIN_PATH";
    private static final String KEY_TOKEN_SYSTEM                 = "TOKEN_SYSTEM";
    private static final String KEY_SHARE_CAREER_MESSAGE         = "SHARE_CAREER_MESSAGE";
    private static final String Key_SINTESIS_PLANS               = "SINTESIS_PLANS";

    private static final String key_costoXHora                   = "costoXHora";

    private static final String key_urlIntegration               = "key_urlIntegration";
    private static final String KEY_REQUEST_ON_GOING_DELAY_IN_MILLIS = "KEY_REQUEST_ON_GOING_DELAY_IN_MILLIS";
    private static final String key_invoicePercent               = "key_invoicePercent";

    private static final String keyMinBateryInPercentToAccept    = "minBateryInPercentToAccept";

    private static final String KEY_URL_APP_ANDROID              = "KEY_URL_APP_ANDROID";
    private static final String key_requiredLastVersionDriver    = "requiredLastVersionDriver";

    /**
     * Initializers are the values kept when no stored config supplies a setting, because
     * instanciarValoresNuevos passes each field's current value as the fallback.
     */
    private String WEB_ADMIN_PATH           = "";
    private String TOKEN_SYSTEM             = "";
    private String SHARE_CAREER_MESSAGE     = "";

    /**
     * inicializarValoresPorDefecto replaces this with 10.
     */
    private double INTERVALO_SEGUIMIENTO_ENVIO  = 1.5;
    private double costoXSalto                  = 5;
    private double costoXMinEspera              = 5;
    private double costoXKmExcedente            = 5;
    private double costoXMin                    = 0.20;
    private double costoXKm                     = 5;
    private double costoXIncNoche               = 5;
    /**
     * Kept as hours:minutes text and not parsed in this class.
     */
    private String horaInicioDia                = "06:00";
    private String horaInicioNoche              = "22:00";
    private double tarifaBasica                 = 10;
    private double costoXPerExcedente           = 5;
    private int cantPersMin                     = 3;
    private double rangoEntreZona               = 50;
    private long cambioEstadoMetros             = 200;
    private String termsText                    = "";
    private double costoPorHora                 = 40;
    private double invoicePercent               = 0.16;

    private String urlIntegration = "";

    /**
     * Short percentage threshold with a default of 15, read from minBateryInPercentToAccept.
     */
    private short minBateryInPercentToAccept = 15;
    private boolean showTariff = true;
    private String urlAppAndroid="";
    private boolean requiredLastVersionDriver = false;

    /**
     * Filled from the SINTESIS_PLANS value. getSintesisPlans returns this same list object, so a
     * caller that modifies it changes the configuration's own list.
     */
    private List<Double> sintesisPlans = new ArrayList<>();

    public abstract String getIvEncriptar();

    public abstract String getKeyEncriptar();

    public abstract String getLastVersionAndroid();

    /**
     * Called on every normal price computation and passed straight to the normal calculator, with
     * no caching.
     */
    public abstract List<IS> getSpecialTariffedPlaces();

    /**
     * Only passes the context up. The resource-based URL and text defaults are filled by
     * inicializarValoresPorDefecto, not here.
     */
    public ConfigSTLib(Context context) {
        super(context);
    }

    /**
     * Only baseUrl and urlSwOmniServices get resource defaults. The other service URLs stay empty
     * unless stored config provides them.
     */
    private String baseUrl                              = "";
    private String urlSwOmniServices                    = "";
    private String urlSwOmniServCrm                     = "";
    private String urlSwOmniServAdministration          = "";
    private String urlSwOmniServTaxi                    = "";
    private String urlSwOmniServTracking                = "";
    private String urlSwOmniServWallet                  = "";
    private String urlSwOmniServSecurity                = "";
    private String urlSwOmniServScore                   = "";
    private String callCenterNumber                     = "70000000";


    private String textoCC = "";
    /**
     * Fallback link and share text, used when no stored urlLuxor or textoCompartir is present.
     */
    private String urlLuxor = "http://www.taxi-service.example/";
    private String textoCompartir = "Yo te llevo !";
    private String urlCC = "http://www.agency.example/";
    /**
     * Default 20000, replaced by the stored KEY_REQUEST_ON_GOING_DELAY_IN_MILLIS value. The setter
     * changes only memory.
     */
    private int requestOngoingDelayInMillis = 20000;

    /**
     * Returns the services URL, which starts as the same urlConfig resource that
     * getDefSWConfiguracion returns and may then be replaced by the stored urlSwOmniServices
     * value.
     */
    @Override public String getSWConfiguracion() {
        return urlSwOmniServices;
    }

    @Override public String getDefSWConfiguracion() {
        return getContext().getString(R.string.urlConfig);
    }

    /**
     * Saves the URL as a String object under the baseUrl key, which is the key getBaseUrl reads
     * back.
     */
    @Override public void setUrlConfiguracion(String urlBase) {
        Type dType = new TypeToken<String>() {
        }.getType();
        saveObject(dType, key_baseUrl, urlBase);
    }

    /**
     * Reads the stored baseUrl object and falls back to the current field, which is filled from
     * the urlBase resource and then from plain config.
     */
    @Override public String getBaseUrl() {
        String def = baseUrl;
        Type dType = new TypeToken<String>() {
        }.getType();
        return obtenerObjeto(dType, key_baseUrl, def);
    }

    /**
     * Resets resource-backed values: both URLs, the customer credentials inherited from the base
     * class, and the call center text. The tracking interval becomes 10, and the hourly cost and
     * invoice percent are set again to their initializer values.
     */
    @Override protected void inicializarValoresPorDefecto() {
        baseUrl = getContext().getString(R.string.urlBase);
        urlSwOmniServices = getContext().getString(R.string.urlConfig);
        INTERVALO_SEGUIMIENTO_ENVIO = 10;
        customerName = getContext().getString(R.string.customerName);
        customerPass = getContext().getString(R.string.customerPass);
        textoCC = getContext().getString(R.string.textoCC);
        costoPorHora = 40;
        invoicePercent = 0.16;
    }

    public double getINTERVALO_SEGUIMIENTO_ENVIO() {
        return INTERVALO_SEGUIMIENTO_ENVIO;
    }

    /**
     * Overwrites each setting from stored config, passing the field's current value as the
     * fallback, so an absent key keeps the initializer or resource value. Each read yields the
     * field's own type, from String to short.
     */
    @Override protected void instanciarValoresNuevos() {

        baseUrl = readPlainConfigValue(key_baseUrl, baseUrl);
        urlSwOmniServAdministration = readPlainConfigValue(key_urlSwOmniServAdministration, urlSwOmniServAdministration);
        urlSwOmniServCrm = readPlainConfigValue(key_urlSwOmniServCrm, urlSwOmniServCrm);
        urlSwOmniServices = readPlainConfigValue(key_urlSwOmniServices, urlSwOmniServices);
        urlSwOmniServScore = readPlainConfigValue(key_urlSwOmniServScore, urlSwOmniServScore);
        urlSwOmniServSecurity = readPlainConfigValue(key_urlSwOmniServSecurity, urlSwOmniServSecurity);
        urlSwOmniServTaxi = readPlainConfigValue(key_urlSwOmniServTaxi, urlSwOmniServTaxi);
        urlSwOmniServTracking = readPlainConfigValue(key_urlSwOmniServTracking, urlSwOmniServTracking);
        urlSwOmniServWallet = readPlainConfigValue(key_urlSwOmniServWallet, urlSwOmniServWallet);
        // Read as a double, so a stored value overrides both the 1.5 initializer and the 10 set by
        // inicializarValoresPorDefecto.
        INTERVALO_SEGUIMIENTO_ENVIO = readPlainConfigValue(Key_INTERVALO_SEGUIMIENTO_ENVIO, INTERVALO_SEGUIMIENTO_ENVIO);
        cantPersMin = readPlainConfigValue(key_cantPersMin, cantPersMin);
        costoXMinEspera = readPlainConfigValue(key_costoXMinEspera, costoXMinEspera);
        costoXPerExcedente = readPlainConfigValue(key_costoXPerExcedente, costoXPerExcedente);
        costoXKmExcedente = readPlainConfigValue(key_costoXKmExcedente, costoXKmExcedente);
        costoXSalto = readPlainConfigValue(key_costoXSalto, costoXSalto);
        cantPersMin = readPlainConfigValue(key_cantPersMin, cantPersMin);
        tarifaBasica = readPlainConfigValue(key_tarifaBasica, tarifaBasica);
        rangoEntreZona = readPlainConfigValue(key_rangoEntreZona, rangoEntreZona);
        costoXMin = readPlainConfigValue(key_costoXMin, costoXMin);
        costoXKm = readPlainConfigValue(key_costoXKm, costoXKm);
        horaInicioDia = readPlainConfigValue(key_horaInicioDia, horaInicioDia);
        horaInicioNoche = readPlainConfigValue(key_horaInicioNoche, horaInicioNoche);
        costoXIncNoche = readPlainConfigValue(key_costoXIncNoche, costoXIncNoche);
        urlCC = readPlainConfigValue(key_urlCC, urlCC);
        urlLuxor = readPlainConfigValue(key_urlLuxor, urlLuxor);
        textoCC = readPlainConfigValue(key_textoCC, textoCC);
        textoCompartir = readPlainConfigValue(key_textoCompartir, textoCompartir);
        callCenterNumber = readPlainConfigValue(key_callCenterNumber, callCenterNumber);
        termsText = readPlainConfigValue(key_terms_text, termsText);
        cambioEstadoMetros = readPlainConfigValue(key_cambioEstadoMetros, cambioEstadoMetros);
        // The hourly cost is stored under costoXHora, not under a key matching the field name.
        costoPorHora = readPlainConfigValue(key_costoXHora, costoPorHora);
        urlIntegration = readPlainConfigValue(key_urlIntegration, urlIntegration);
        baseUrl = readPlainConfigValue(key_baseUrl, baseUrl);
        showTariff = readPlainConfigValue(key_showTariff, showTariff);
        urlAppAndroid = readPlainConfigValue(KEY_URL_APP_ANDROID, urlAppAndroid);
        requiredLastVersionDriver = readPlainConfigValue(key_requiredLastVersionDriver, requiredLastVersionDriver);
        minBateryInPercentToAccept    = readPlainConfigValue(keyMinBateryInPercentToAccept, minBateryInPercentToAccept);
        WEB_ADMIN_PATH                = readPlainConfigValue(KEY_WEB_ADMIN_PATH,WEB_ADMIN_PATH);
        TOKEN_SYSTEM                  = readPlainConfigValue(KEY_TOKEN_SYSTEM,TOKEN_SYSTEM);
        SHARE_CAREER_MESSAGE          = readPlainConfigValue(KEY_SHARE_CAREER_MESSAGE, SHARE_CAREER_MESSAGE);
        invoicePercent = readPlainConfigValue(key_invoicePercent, invoicePercent);

        // Comma-separated list of plan amounts
        String sintesis = readPlainConfigValue(Key_SINTESIS_PLANS, "");
        // An empty or missing value leaves the previous list untouched. Otherwise the list is
        // cleared and refilled, so "10,20.5" gives [10.0, 20.5]. Double.parseDouble ignores
        // surrounding spaces, but an empty or non-numeric token throws NumberFormatException out
        // of this method.
        if(!Utils.isNullOrEmpty(sintesis)){
            sintesisPlans.clear();
            String[]planes = sintesis.split(",");
            for (String s : planes) {
                sintesisPlans.add(Double.parseDouble(s));
            }
        }

        // Read after the plan list, so a plan value that fails to parse stops this method before
        // the delay is read, and the delay keeps its prior value.
        requestOngoingDelayInMillis = readPlainConfigValue(KEY_REQUEST_ON_GOING_DELAY_IN_MILLIS, requestOngoingDelayInMillis);
    }

    public String getTextoCC() {
        return textoCC;
    }

    public String getUrlLuxor() {
        return urlLuxor;
    }

    public String getUrlCC() {
        return urlCC;
    }

    public String getTextoCompartir() {
        return textoCompartir;
    }

    public double getCostoXMinEspera() {
        return costoXMinEspera;
    }

    public double getCostoXPerExcedente() {
        return costoXPerExcedente;
    }

    public double getCostoXSalto() {
        return costoXSalto;
    }

    public int getCantPersMin() {
        return cantPersMin;
    }

    public double getCostoXKmExcedente() {
        return costoXKmExcedente;
    }

    public double getRangoEntreZona() {
        return rangoEntreZona;
    }

    public double getTarifaBasica() {
        return tarifaBasica;
    }

    public String getCallCenterNumber() {
        return callCenterNumber;
    }

    public String getTermsText() {
        return termsText;
    }

    public String getHoraInicioDia() {
        return horaInicioDia;
    }

    public String getHoraInicioNoche() {
        return horaInicioNoche;
    }

    /**
     * Setters here change only the in-memory value and do not save it. A later
     * instanciarValoresNuevos replaces the value when the key is stored.
     */
    public void setHoraInicioDia(String horaInicioDia) {
        this.horaInicioDia = horaInicioDia;
    }

    /**
     * These start empty and come only from stored config, with no resource default.
     */
    public String getWEB_ADMIN_PATH() {
        return WEB_ADMIN_PATH;
    }

    public String getTOKEN_SYSTEM() {
        return TOKEN_SYSTEM;
    }

    /**
     * Measures distance for the last destination of the career, from that destination's start
     * point and start date. The destination list must not be empty, or get(size() - 1) throws
     * IndexOutOfBoundsException.
     */
    public static double calcLastDistance(RequestCareer requestCareer, List<Tracking> trackingList) {
        DestCareer destCareer = requestCareer.getCareer().getDestCareer().get(requestCareer.getCareer().getDestCareer().size() - 1);
        return calcLastDistance(destCareer.getLatLngStart(), destCareer.getdStartDate(), trackingList);
    }

    /**
     * Builds a path from init plus each tracking point whose date is not before startAt and whose
     * precision is at most 100. It then sums the distances between consecutive points with
     * Location.distanceTo, in meters. For example, init A with accepted points B and C gives
     * d(A,B) + d(B,C). Null tracking, or no accepted point, gives 0.
     */
    public static double calcLastDistance(LatLng init, Date startAt, List<Tracking> tracking) {
        double     distance    = 0;
        List<LatLng> latLngList = new ArrayList<>();
        latLngList.add(init);

        if (tracking != null) {
            // Points are taken in list order, not sorted by date, so the list must already follow
            // the route or the sum adds back-and-forth legs.
            for (Tracking trk : tracking) {
                // Only points after the start date with acceptable precision
                if (!trk.getdTrackDate().before(startAt)) {
                    // A point with precision exactly 100 is kept, and a point dated exactly at
                    // startAt is kept too.
                    if(trk.getnPrecision() <= 100d) {
                        LatLng latLng = new LatLng(trk.getnLat(), trk.getnLng());
                        latLngList.add(latLng);
                    }
                }
            }
        }

        if (latLngList.size() <= 0) {
            return distance;
        }

        // A single Location is moved along the path instead of one being created per earlier
        // point. The provider strings are only labels.
        Location lastLocation = new Location("origen");
        lastLocation.setLatitude(latLngList.get(0).latitude);
        lastLocation.setLongitude(latLngList.get(0).longitude);
        // Starts at index 1 because index 0, the origin, is already held in lastLocation. Each
        // step adds the leg to point i and then moves lastLocation there, so three points give two
        // legs.
        for (int i = 1; i < latLngList.size(); i++) {
            LatLng  piont2       = latLngList.get(i);
            Location pointLocation = new Location("destino");
            pointLocation.setLatitude(piont2.latitude);
            pointLocation.setLongitude(piont2.longitude);
            distance += lastLocation.distanceTo(pointLocation);
            lastLocation.setLatitude(piont2.latitude);
            lastLocation.setLongitude(piont2.longitude);
        }

        return distance;
    }

    /**
     * The normal calculator is chosen once in CustomerConst and shared by all instances, while a
     * per-hour calculator is created for each configuration object.
     */
    private INormalTariffedPrice  normalTariffedPrice  = CustomerConst.normalTariffInstance;
    private IPerHourTariffedPrice perHourTariffedPrice = new NPerHourTariffedPrice();

    /**
     * Always prices as a normal trip and forwards every argument unchanged.
     */
    public TariffedResult calcEstimatedTariffedPrice(ITariffConfig tariffConfig, long seconds, double distance,
            short numPerson, LatLng originDest, LatLng destDest, boolean evalRegions, Calendar cal,
            RequestCareerCoupon requestCareerCoupon, List<CareerVoucherDetail> careerVoucherDetailsList, Double invoicePercent,
            Double companyPercent, Double collectedBaseRate) {
        return calcTariffedPrice(DestCareerTypeEnum.Normal.ordinal(), tariffConfig, seconds, distance, numPerson, originDest, destDest, evalRegions, cal, requestCareerCoupon,
                careerVoucherDetailsList, invoicePercent, companyPercent, collectedBaseRate);
    }

    /**
     * Same as the overload above, with numPerson fixed at 1.
     */
    public TariffedResult calcEstimatedTariffedPrice(ITariffConfig tariffConfig, long seconds, double distance,
            LatLng originDest, LatLng destDest, boolean evalRegions, Calendar cal,
            RequestCareerCoupon requestCareerCoupon, List<CareerVoucherDetail> careerVoucherDetailsList, Double invoicePercent,
            Double companyPercent, Double collectedBaseRate) {
        return calcTariffedPrice(DestCareerTypeEnum.Normal.ordinal(), tariffConfig, seconds, distance, (short) 1, originDest, destDest, evalRegions,
                cal, requestCareerCoupon, careerVoucherDetailsList, invoicePercent, companyPercent, collectedBaseRate);
    }

    /**
     * typeTariff is a DestCareerTypeEnum ordinal, and any value other than PorHora is priced as
     * normal. Per-hour pricing uses only the tariff config, seconds, vouchers, coupon, invoice
     * percent and company percent. Distance, numPerson, route, evalRegions, calendar and
     * collectedBaseRate affect only normal pricing, which also receives the subclass's special
     * tariffed places.
     */
    public TariffedResult calcTariffedPrice(long typeTariff, ITariffConfig tariffConfig, long seconds, double distance, short numPerson, LatLng originDest,
            LatLng destDest, boolean evalRegions, Calendar cal, RequestCareerCoupon requestCareerCoupon,
            List<CareerVoucherDetail> careerVoucherDetailsList, Double invoicePercent, Double companyPercent, Double collectedBaseRate) {

        TariffedResult ret = new TariffedResult();

        if (typeTariff == (short) DestCareerTypeEnum.PorHora.ordinal()) {
            // The invoicePercent parameter hides the field, so getInvoicePercent() supplies the
            // configured percent while the per-call percent is passed separately. Both calculators
            // receive both values.
            ret = perHourTariffedPrice.calcTarifHour(tariffConfig, seconds, careerVoucherDetailsList, requestCareerCoupon, getInvoicePercent(),
                    invoicePercent, companyPercent);
        } else {
            ret = normalTariffedPrice.calcNormalTariffedPrice(tariffConfig, seconds, distance, numPerson, originDest, destDest, evalRegions, cal,
                            careerVoucherDetailsList, getSpecialTariffedPlaces(), requestCareerCoupon, getInvoicePercent(),
                            invoicePercent, companyPercent, collectedBaseRate);
        }

        return ret;
    }

    public void setHoraInicioNoche(String horaInicioNoche) {
        this.horaInicioNoche = horaInicioNoche;
    }

    public double getCostoXKm() {
        return costoXKm;
    }

    public double getCostoXMin() {
        return costoXMin;
    }

    public void setCantPersMin(int cantPersMin) {
        this.cantPersMin = cantPersMin;
    }

    public void setCostoXMin(double costoXMin) {
        this.costoXMin = costoXMin;
    }

    public void setCostoXKm(double costoXKm) {
        this.costoXKm = costoXKm;
    }

    public void setCostoXKmExcedente(double costoXKmExcedente) {
        this.costoXKmExcedente = costoXKmExcedente;
    }

    public void setCallCenterNumber(String callCenterNumber) {
        this.callCenterNumber = callCenterNumber;
    }

    public void setCostoXMinEspera(double costoXMinEspera) {
        this.costoXMinEspera = costoXMinEspera;
    }

    public void setCostoXSalto(double costoXSalto) {
        this.costoXSalto = costoXSalto;
    }

    public void setCostoXPerExcedente(double costoXPerExcedente) {
        this.costoXPerExcedente = costoXPerExcedente;
    }

    public void setINTERVALO_SEGUIMIENTO_ENVIO(double INTERVALO_SEGUIMIENTO_ENVIO) {
        this.INTERVALO_SEGUIMIENTO_ENVIO = INTERVALO_SEGUIMIENTO_ENVIO;
    }

    public long getCambioEstadoMetros() {
        return cambioEstadoMetros;
    }

    public void setCambioEstadoMetros(long cambioEstadoMetros) {
        this.cambioEstadoMetros = cambioEstadoMetros;
    }

    public double getCostoXIncNoche() {
        return costoXIncNoche;
    }

    public double getCostoPorHora() {
        return costoPorHora;
    }

    public String getUrlIntegration() {
        return urlIntegration;
    }

    /**
     * Builds a new LatLng from fixed coordinates on each call.
     */
    public LatLng getLatLngDefault() {
        return new LatLng(-17.783317, -63.18212);
    }

    public String getUrlSwOmniServAdministration() {
        return urlSwOmniServAdministration;
    }

    public String getUrlSwOmniServCrm() {
        return urlSwOmniServCrm;
    }

    public String getUrlSwOmniServices() {
        return urlSwOmniServices;
    }

    public String getUrlSwOmniServScore() {
        return urlSwOmniServScore;
    }

    public String getUrlSwOmniServSecurity() {
        return urlSwOmniServSecurity;
    }

    public String getUrlSwOmniServTaxi() {
        return urlSwOmniServTaxi;
    }

    public String getUrlSwOmniServTracking() {
        return urlSwOmniServTracking;
    }

    public String getUrlSwOmniServWallet() {
        return urlSwOmniServWallet;
    }

    public short getMinBateryInPercentToAccept() {
        return minBateryInPercentToAccept;
    }

    public boolean getShowTariff() {
        return showTariff;
    }

    /**
     * Configured percent, handed to both tariff calculators next to any per-call percent.
     */
    public double getInvoicePercent() {
        return invoicePercent;
    }

    public boolean isRequiredLastVersionDriver() {
        return requiredLastVersionDriver;
    }

    public List<Double> getSintesisPlans() {
        return sintesisPlans;
    }

    public String getSHARE_CAREER_MESSAGE() {
        return SHARE_CAREER_MESSAGE;
    }

    /**
     * Replaces the list reference. A later instanciarValoresNuevos with a non-empty plan value
     * clears and refills this new list in place.
     */
    public void setSintesisPlans(List<Double> sintesisPlans) {
        this.sintesisPlans = sintesisPlans;
    }

    public int getRequestOngoingDelayInMillis() {
        return requestOngoingDelayInMillis;
    }

    public void setRequestOngoingDelayInMillis(int requestOngoingDelayInMillis) {
        this.requestOngoingDelayInMillis = requestOngoingDelayInMillis;
    }
}
