/*
 * Declares the distance-and-time fare calculation that NNormalTariffedPrice and
 * NNormalTariffedPriceElay implement, on top of the shared helpers in ITariffedPrice.
 */
package luxor.lansadex.library.negocio.tariff;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.List;

import luxor.lansadex.library.entities.CareerVoucherDetail;
import luxor.lansadex.library.entities.ITariffConfig;
import luxor.lansadex.library.entities.TariffedResult;
import luxor.lansadex.library.entities.enums.RequestCareerCoupon;
import luxor.lansadex.library.interfaces.ISpecialTariffedPlace;

/**
 * The shown implementations read bCareerStatus as the switch for special-place pricing and
 * startCareerDate as the moment checked against the day/night window, and they clear
 * voucherDetails and refill it with one line per charge.
 */
public interface INormalTariffedPrice extends ITariffedPrice {

    <IS extends ISpecialTariffedPlace> TariffedResult calcNormalTariffedPrice(ITariffConfig config,
            long seconds,
            double distance,
            short nNumPerson,
            LatLng payPoint,
            LatLng destPoint,
            boolean bCareerStatus,
            Calendar startCareerDate,
            List<CareerVoucherDetail> voucherDetails,
            List<IS> lstSpecialTariffed,
            RequestCareerCoupon requestCareerCoupon,
            double nInvoiceFactor,
            Double nInvoicePercent,
            Double nCompanyPercent,
            Double nCollectedBaseRate);
}
