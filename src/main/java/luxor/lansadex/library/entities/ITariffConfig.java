/*
 * Read-only contract for a tariff configuration. It exposes costs and thresholds, driver
 * notification limits, a dynamic data string, and day and night start hours as strings.
 */
package luxor.lansadex.library.entities;

public interface ITariffConfig {
    long getNTariffConfigId();

    String getSName();

    double getNCostXKm();

    double getNMetersToTariff();

    double getNCostXHour();

    double getNTimeToTariff();

    double getNCostXMin();

    double getNBasicTariff();

    double getNCostXNight();

    double getNPercentXNight();

    short getNPersonNoCollectCount();

    double getNCostXExtraPerson();

    double getNCostXClimate();

    String getSDynamicData();

    boolean getBCollectClientTariffedPrice();

    int getNMaxRequestPerDriver();

    /**
     * Returns a boxed Double, so implementations may return null. Callers must check before
     * unboxing.
     */
    Double getNFixedAmount();

    int getNMinNotifDriverQuantity();

    int getNMinRadioNotifDriverMtr();

    int getNIncRadioNotifDriverMtr();

    String getSHourInitDay();

    String getSHourInitNight();
}
