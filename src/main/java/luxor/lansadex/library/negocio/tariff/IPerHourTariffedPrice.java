/*
 * Declares the hourly fare calculation that NPerHourTariffedPrice implements, sharing the rounding
 * and day/night helpers of ITariffedPrice.
 */
package luxor.lansadex.library.negocio.tariff;

import java.util.List;

import luxor.lansadex.library.entities.CareerVoucherDetail;
import luxor.lansadex.library.entities.ITariffConfig;
import luxor.lansadex.library.entities.TariffedResult;
import luxor.lansadex.library.entities.enums.RequestCareerCoupon;

public interface IPerHourTariffedPrice extends ITariffedPrice {

    /**
     * Bills only the elapsed seconds against the hourly rate, then applies the invoice amount,
     * company share and coupon.
     */
    TariffedResult calcTarifHour(ITariffConfig config,
            long seconds,
            List<CareerVoucherDetail> voucherDetails,
            RequestCareerCoupon requestCareerCoupon,
            double nInvoiceFactor,
            Double nInvoicePercent,
            Double nCompanyPercent);
}
