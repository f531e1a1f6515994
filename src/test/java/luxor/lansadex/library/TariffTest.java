/*
 * Checks the fare estimate through ConfigSTClient and, for the tier case, through the pricer
 * itself. Every tariff is parsed with Gson from one JSON text, so each test adds only the fields
 * it changes. Every price runs between the same two points, with the time of day set by at(hour).
 * The assertions trace one 630-second, 5250-metre trip through the threshold, the night fee,
 * special places, invoice, company coverage and coupons.
 */
package luxor.lansadex.library;

import com.brirolin.appconfig.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import luxor.lansadex.library.entities.TariffedResult;
import luxor.lansadex.library.entities.enums.DestCareerTypeEnum;
import luxor.lansadex.library.entities.enums.RequestCareerCoupon;
import luxor.lansadex.library.negocio.tariff.impl.NNormalTariffedPriceElay;
import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.data.entities.SpecialTariffedPlace;
import omsv.luxorservices.appclient.data.entities.TariffConfig;

import static org.junit.Assert.assertEquals;

/**
 * The fare estimate as the main screens ask for it. Tariff: base 10, 0.5 a whole minute, 3 a km,
 * 5 at night (22:00 to 06:00), time and distance only past 1000 m, 40 an hour.
 */
@RunWith(RobolectricTestRunner.class)
public class TariffTest {

    private static final Gson GSON = Utils.getGsonBuilder().create();
    private static final LatLng FROM = new LatLng(-17.78, -63.18), TO = new LatLng(-17.80, -63.16);

    private ConfigSTClient config;
    private TariffConfig taxi;

    @Before
    public void setUp() {
        config = FactoryBL.getInstance(RuntimeEnvironment.getApplication()).getConfiguracionBL();
        // Rebuilt before every test, because several tests replace taxi with a variant.
        taxi = tariff("");
    }

    private static TariffConfig tariff(String extra) {
        // extra is pasted just before the closing brace, so it must start with a comma; it follows
        // the defaults, and the tests rely on a repeated name such as nBasicTariff taking the
        // extra's value.
        return GSON.fromJson("{nTariffConfigId:1, nState:1, sName:'Taxi', nBasicTariff:10, nCostXMin:0.5, nCostXKm:3, nCostXNight:5,"
                + " nCostXExtraPerson:2, nMetersToTariff:1000, sHourInitDay:'06:00', sHourInitNight:'22:00', nCostXHour:40,"
                + " nPersonNoCollectCount:4, sDynamicData:'{\"ExtraFixedAmount\":[]}'" + extra + "}", TariffConfig.class);
    }

    private static Calendar at(int hour) {
        Calendar cal = Calendar.getInstance();
        // Only hour and minute are set, so the date and seconds are the run's current ones; the
        // tests need only day or night.
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, 0);
        return cal;
    }

    private static RequestCareerCoupon coupon(boolean percent, double value) {
        return GSON.fromJson("{bPercent:" + percent + ", nValue:" + value + "}", RequestCareerCoupon.class);
    }

    /** Arguments in the order RequestCareerInProgressActivity passes them. */
    private TariffedResult price(long seconds, double meters, int hour, boolean regions, RequestCareerCoupon coupon,
                                 double invoicePercent, double companyPercent, Double collected) {
        return config.calcEstimatedTariffedPrice(taxi, seconds, meters, FROM, TO, regions, at(hour), coupon, new ArrayList<>(),
                invoicePercent, companyPercent, collected);
    }

    @Test
    public void timeDistanceAndNightFeeAreChargedPastTheThreshold() {
        // 800 m is under the 1000 m threshold, so only the base of 10 is charged.
        assertEquals(10, price(630, 800, 12, true, null, 0, 0, null).getnAmount(), 0);
        // 10 whole minutes = 5, 5.25 km = 15.75, rounded to 16
        assertEquals(31, price(630, 5250, 12, true, null, 0, 0, null).getnAmount(), 0);
        // The same trip at 23:00, inside 22:00 to 06:00: 31 plus the night fee of 5.
        assertEquals(36, price(630, 5250, 23, true, null, 0, 0, null).getnAmount(), 0);
        // a fixed amount replaces base, time and distance; a price the client collects replaces everything
        taxi = tariff(", nFixedAmount:20");
        // Even at 23:00 the result is the fixed 20, so the night fee isn't added to a fixed
        // amount.
        assertEquals(20, price(630, 5250, 23, true, null, 0, 0, null).getnAmount(), 0);
        taxi = tariff(", bCollectClientTariffedPrice:true");
        // With bCollectClientTariffedPrice set, the last argument, 25.0, is the whole price.
        assertEquals(25, price(630, 5250, 23, true, null, 0, 0, 25.0).getnAmount(), 0);
    }

    @Test
    public void specialPlaceChargesTheHigherOfOriginAndDestinationOnce() {
        // Origen lies about 110 m from FROM and Destino about 105 m from TO, both inside 300 m;
        // Lejos lies between the points, but its 100 m reaches neither end; Cerrado covers FROM
        // but has nState 0.
        List<SpecialTariffedPlace> places = GSON.fromJson("[{nSpecialTariffedPlaceId:1, sName:'Origen', nValue:7, nRadius:300, nLat:-17.781, nLng:-63.18, nState:1},"
                + "{nSpecialTariffedPlaceId:2, sName:'Destino', nValue:12, nRadius:300, nLat:-17.80, nLng:-63.161, nState:1},"
                + "{nSpecialTariffedPlaceId:3, sName:'Lejos', nValue:50, nRadius:100, nLat:-17.79, nLng:-63.17, nState:1},"
                + "{nSpecialTariffedPlaceId:4, sName:'Cerrado', nValue:90, nRadius:900, nLat:-17.78, nLng:-63.18, nState:0}]",
                new TypeToken<List<SpecialTariffedPlace>>() {}.getType());
        FactoryBL.getInstance(RuntimeEnvironment.getApplication()).getSpecialTariffedPlaceBL().insertReplace(places);

        // Only the higher of 7 and 12 is added, and only once.
        assertEquals(31 + 12, price(630, 5250, 12, true, null, 0, 0, null).getnAmount(), 0);
        // With the regions flag off, no special place is charged.
        assertEquals(31, price(630, 5250, 12, false, null, 0, 0, null).getnAmount(), 0);
    }

    @Test
    public void invoiceThenCompanyCoverageThenCoupon() {
        // 31 + invoice 31 * (0.16 - 0.06) = 3.1 -> 3 = 34; company 11% -> -3.74 -> -4 = 30; coupon 50% -> -15
        TariffedResult r = price(630, 5250, 12, true, coupon(true, 50), 6, 11, null);
        // nCareerAmount 34 is the price after invoice; the company pays 4 of it, the coupon takes
        // 15, and the client pays 34 - 4 - 15 = 15.
        assertEquals(15, r.getnAmount(), 0);
        assertEquals(15, r.getnTotalDiscount(), 0);
        assertEquals(4, r.getnCompanyAmount(), 0);
        assertEquals(34, r.getnCareerAmount(), 0);
        // company 10% -> -3.4 -> -3 = 31; coupon 50% -> -15.5 (a half stays)
        assertEquals(15.5, price(630, 5250, 12, true, coupon(true, 50), 6, 10, null).getnAmount(), 0);
        // a fixed coupon is capped at the amount
        r = price(630, 5250, 12, true, coupon(false, 50), 0, 0, null);
        // 50 off 31 would go below zero, so the discount is 31 and nothing is left to pay.
        assertEquals(0, r.getnAmount(), 0);
        assertEquals(31, r.getnTotalDiscount(), 0);
    }

    @Test
    public void perHourBillsWholeHoursThenTheFraction() {
        // 5400 s = 1.5 h: one whole hour of 40 plus half an hour of 20.
        assertEquals(60, perHour(5400), 0);
        // 90 s already bills a full hour of 40, while 30 s bills nothing.
        assertEquals(40, perHour(90), 0);
        assertEquals(0, perHour(30), 0);
    }

    @Test
    public void perHourTakesOffCompanyCoverageThenCoupon() {
        // 1.5 h = 60; company 10% -> -6 = 54; coupon 50% -> -27 = 27
        TariffedResult r = config.calcTariffedPrice(DestCareerTypeEnum.PorHora.ordinal(), taxi, 5400, 0, (short) 1, FROM, TO, false,
                at(12), coupon(true, 50), new ArrayList<>(), 0.0, 10.0, null);
        // The client pays 60 - 6 - 27 = 27.
        assertEquals(27, r.getnAmount(), 0);
        assertEquals(27, r.getnTotalDiscount(), 0);
        assertEquals(6, r.getnCompanyAmount(), 0);
        assertEquals(60, r.getnCareerAmount(), 0);
    }

    private double perHour(long seconds) {
        // No coupon and no invoice or company percent, so nAmount is the bare per-hour price.
        return config.calcTariffedPrice(DestCareerTypeEnum.PorHora.ordinal(), taxi, seconds, 0, (short) 1, FROM, TO, false, at(12),
                null, new ArrayList<>(), 0.0, 0.0, null).getnAmount();
    }

    @Test
    public void motoServicePricerChargesTiersAndExtraTimeAndRoundsUpToHalves() {
        // The tier distances and amounts come in sDynamicData as JSON text inside the JSON, hence
        // the escaped quotes.
        taxi = tariff(", nBasicTariff:5, nCostXKm:2, nTimeToTariff:5, sDynamicData:"
                + "'{\"ExtraFixedAmount\":[{\"Name\":\"Tramo 1\",\"DistanceMeters\":2000,\"Amount\":3},{\"Name\":\"Tramo 2\",\"DistanceMeters\":3000,\"Amount\":4}]}'");
        // base 5 + tier 1 (past 3000 m) 3 + 5.5 extra minutes 2.75 -> 3 + 1.6 km past the tier 3.2 -> 3.5 = 14.5
        TariffedResult r = new NNormalTariffedPriceElay().calcNormalTariffedPrice(taxi, 630, 4600, (short) 1, FROM, TO, true, at(12),
                new ArrayList<>(), new ArrayList<SpecialTariffedPlace>(), null, config.getInvoicePercent(), 0.0, 10.0, null);
        // company 10% -1.45 -> -1.5
        assertEquals(13, r.getnAmount(), 0);
        // The company part is 10% of 14.5, that is 1.45, rounded up to the next half.
        assertEquals(1.5, r.getnCompanyAmount(), 0);
    }
}
