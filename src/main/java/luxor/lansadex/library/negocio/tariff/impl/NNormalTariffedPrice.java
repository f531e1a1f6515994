/*
 * Computes a trip fare from a base or fixed amount, time, distance, night surcharge, special-place
 * and extra-passenger charges, then an invoice amount, company coverage and coupon. Every charge
 * is appended through addValue to the cleared voucherDetails list, so the list and the running
 * amount stay in step. When the config allows it, a positive base rate collected from the client
 * replaces the whole tariff build-up. The result reports the amount payable and the gross career
 * amount, and lists the coupon and company share separately.
 */
package luxor.lansadex.library.negocio.tariff.impl;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.List;

import luxor.lansadex.library.UtilsMapa;
import luxor.lansadex.library.entities.CareerVoucherDetail;
import luxor.lansadex.library.entities.ITariffConfig;
import luxor.lansadex.library.entities.TariffedResult;
import luxor.lansadex.library.entities.enums.RequestCareerCoupon;
import luxor.lansadex.library.entities.enums.VoucherDetailTypeEnum;
import luxor.lansadex.library.interfaces.ISpecialTariffedPlace;
import luxor.lansadex.library.negocio.tariff.INormalTariffedPrice;

public class NNormalTariffedPrice extends NTariffedPrice implements INormalTariffedPrice {

    @Override
    public <IS extends ISpecialTariffedPlace> TariffedResult calcNormalTariffedPrice(ITariffConfig config,
            long seconds,
            double distance,
            short numPerson,
            LatLng inipunt,
            LatLng endpunt,
            boolean evalRegions,
            Calendar calInit,
            List<CareerVoucherDetail> voucherDetails,
            List<IS> lstSpecialTariffed,
            RequestCareerCoupon requestCareerCoupon,
            double nInvoiceFactor,
            Double nInvoicePercent,
            Double nCompanyPercent,
            Double nCollectedBaseRate) {
        TariffedResult tr = new TariffedResult();
        // Clears the caller's list, so afterwards it holds only this calculation's lines.
        voucherDetails.clear();
        double amount = 0;
        // When this branch is taken, the fixed, base, special-place and extra-passenger charges
        // are all skipped; only the invoice, company and coupon steps still apply.
        if (config.getBCollectClientTariffedPrice()
                && nCollectedBaseRate != null
                && nCollectedBaseRate > 0) {
            amount += addValue(voucherDetails, "Tarifa base",
                    VoucherDetailTypeEnum.BaseRate,
                    nCollectedBaseRate);
        } else {
            if (config.getNFixedAmount() != null) {
                amount += addValue(voucherDetails, "Monto fijo",
                        VoucherDetailTypeEnum.FixedAmount,
                        config.getNFixedAmount());
            } else {
                amount += addValue(voucherDetails, "Tarifa base",
                        VoucherDetailTypeEnum.BaseRate,
                        config.getNBasicTariff());
                // Night, time and distance costs are charged only past the free distance, and the
                // distance cost then covers the whole trip, not just the part beyond it.
                if (distance > config.getNMetersToTariff()) {
                    double costoHorario = getCostoHorario(calInit, config);
                    if (costoHorario > 0) {
                        amount += addValue(voucherDetails, "Horario nocturno",
                                VoucherDetailTypeEnum.NightSchedule,
                                costoHorario);
                    }
                    // Integer division drops partial minutes before the cast: 150 seconds bills 2
                    // minutes.
                    amount += addValue(voucherDetails, "Costo por tiempo",
                            VoucherDetailTypeEnum.CostTime,
                            config.getNCostXMin() * (double) (seconds / 60));
                    amount += addValue(voucherDetails, "Costo por distancia",
                            VoucherDetailTypeEnum.CostDistance,
                            (distance / 1000) * config.getNCostXKm());
                }
            }
            // For origin and destination separately, the zone with the nearest centre among those
            // whose radius contains the point supplies the value; the larger of the two values is
            // charged once, so an origin zone of 5 and a destination zone of 8 charge 8.
            if (endpunt != null && evalRegions && lstSpecialTariffed != null && lstSpecialTariffed.size() > 0) {
                float distanciaPuntotoPunt = Float.MAX_VALUE;
                float distanciaPuntotoDest = Float.MAX_VALUE;
                double tarifaFijaDestino = 0;
                double tarifaFijaOrigen = 0;
                for (IS singleSpecialZone : lstSpecialTariffed) {
                    float distance1ToArea = UtilsMapa.getDistance(inipunt,
                            singleSpecialZone.getLatLng());
                    if (distance1ToArea <= singleSpecialZone.getNRadius()) {
                        if (distance1ToArea < distanciaPuntotoPunt) {
                            tarifaFijaOrigen = singleSpecialZone.getNValue();
                            distanciaPuntotoPunt = distance1ToArea;
                        }
                    }
                    float distance2ToArea = UtilsMapa.getDistance(endpunt,
                            singleSpecialZone.getLatLng());
                    if (distance2ToArea <= singleSpecialZone.getNRadius()) {
                        if (distance2ToArea < distanciaPuntotoDest) {
                            tarifaFijaDestino = singleSpecialZone.getNValue();
                            distanciaPuntotoDest = distance2ToArea;
                        }
                    }
                }
                if (tarifaFijaOrigen > tarifaFijaDestino) {
                    tarifaFijaDestino = tarifaFijaOrigen;
                }
                if (tarifaFijaDestino > 0) {
                    amount += addValue(voucherDetails, "Lugar especial",
                            VoucherDetailTypeEnum.SpecialPlace,
                            tarifaFijaDestino);
                }
            }
            // Charges each passenger beyond the free count: 5 passengers with 4 free at a cost of
            // 2 each adds 2.
            if (numPerson > config.getNPersonNoCollectCount()) {
                double extraPersonPrice = (numPerson - config.getNPersonNoCollectCount()) * config.getNCostXExtraPerson();
                if (extraPersonPrice > 0) {
                    amount += addValue(voucherDetails, "Personas extra",
                            VoucherDetailTypeEnum.ExtraPeople,
                            extraPersonPrice);
                }
            }
        }
        // Invoice, company share and coupon are computed in this order, each on a total that
        // already includes the previous adjustments, so the coupon sees the amount reduced by the
        // company share.
        double montoFactura = calcInvoice(amount, nInvoiceFactor, nInvoicePercent);
        if (montoFactura != 0) {
            amount += addValue(voucherDetails, "Monto de factura",
                    VoucherDetailTypeEnum.InvoiceAmount,
                    montoFactura);
        }
        double companyPerce = calCompanyCoveredPercent(amount, nCompanyPercent);
        if (companyPerce != 0) {
            amount += addValue(voucherDetails, "Descuento por Cobertura de Empresa",
                    VoucherDetailTypeEnum.CompanyCovered,
                    companyPerce);
        }
        double discount = calcCoupon(amount, requestCareerCoupon);
        double discountTotal = 0;
        if (discount != 0) {
            discountTotal -= discount;
            amount += addValue(voucherDetails, "Descuento por Cupón",
                    VoucherDetailTypeEnum.CouponDiscount,
                    discount);
        }
        // Flipping the company share to positive lets nCareerAmount add back both deductions: a
        // base of 100, a 20 percent company share and a fixed coupon of 10 leave nAmount 70, a
        // discount of 10, a company amount of 20 and nCareerAmount 100.
        companyPerce *= -1;
        tr.setnCareerAmount(amount + discountTotal + companyPerce);
        tr.setnTotalDiscount(discountTotal);
        tr.setnAmount(amount);
        tr.setnCompanyAmount(companyPerce);
        return tr;
    }

}
