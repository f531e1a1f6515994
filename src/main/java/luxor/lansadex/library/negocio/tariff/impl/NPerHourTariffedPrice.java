/*
 * Prices a trip by elapsed time alone: whole hours plus the pro-rated remainder at the configured
 * hourly cost, followed by the invoice amount, company share and coupon as in the other
 * calculators. Lines are appended to voucherDetails without clearing it first, so the caller
 * decides what the list already holds.
 */
package luxor.lansadex.library.negocio.tariff.impl;

import java.util.List;

import luxor.lansadex.library.entities.CareerVoucherDetail;
import luxor.lansadex.library.entities.ITariffConfig;
import luxor.lansadex.library.entities.TariffedResult;
import luxor.lansadex.library.entities.enums.RequestCareerCoupon;
import luxor.lansadex.library.entities.enums.VoucherDetailTypeEnum;
import luxor.lansadex.library.negocio.tariff.IPerHourTariffedPrice;

public class NPerHourTariffedPrice extends NTariffedPrice implements IPerHourTariffedPrice {

    @Override
    public TariffedResult calcTarifHour(ITariffConfig config,
            long seconds,
            List<CareerVoucherDetail> voucherDetails,
            RequestCareerCoupon requestCareerCoupon,
            double nInvoiceFactor,
            Double nInvoicePercent,
            Double nCompanyPercent) {
        TariffedResult tr = new TariffedResult();
        // horas counts whole hours by integer division while calcHora keeps the fraction, so 5400
        // seconds gives 1 and 1.5.
        int horas = (int) (seconds / 60 / 60);
        double calcHora = seconds / 60.0 / 60.0;
        double calcFactor = 0;
        if (horas >= 1) {
            // From one hour on, the remainder is billed pro rata, so the total equals calcHora
            // times the hourly cost; 5400 seconds bills 1.5 hours.
            calcFactor = ((calcHora - (double) horas) * config.getNCostXHour());
        } else {
            // under one hour: more than a minute counts as a full hour
            if (((calcHora - (double) horas) * 60) > 1) {
                // A trip of exactly 60 seconds or less leaves horas at 0, so its time cost is 0;
                // 61 seconds bills a full hour.
                horas++;
            }
        }
        double amount = 0;
        amount += addValue(voucherDetails, "Costo por tiempo",
                VoucherDetailTypeEnum.CostTime,
                calcFactor + (horas * config.getNCostXHour()));

        double montoFactura = calcInvoice(amount, nInvoiceFactor, nInvoicePercent);
        if (montoFactura > 0) {
            amount += addValue(voucherDetails, "Monto de factura",
                    VoucherDetailTypeEnum.InvoiceAmount,
                    montoFactura);
        }

        double companyPerce = calCompanyCoveredPercent(amount, nCompanyPercent);
        if (companyPerce < 0) {
            amount += addValue(voucherDetails, "Descuento por Cobertura de Empresa",
                    VoucherDetailTypeEnum.CompanyCovered,
                    companyPerce);
        }
        double discount = calcCoupon(amount, requestCareerCoupon);
        double discountTotal = 0;
        if (discount < 0) {
            amount += addValue(voucherDetails, "Descuento por Cupón",
                    VoucherDetailTypeEnum.CouponDiscount,
                    discount);
            discountTotal -= discount;
        }
        // Flipping the company share back to positive lets nCareerAmount add both deductions back
        // onto the remaining amount, giving the gross total.
        companyPerce *= -1;

        tr.setnCareerAmount(amount + discountTotal + companyPerce);
        tr.setnAmount(amount);
        tr.setnTotalDiscount(discountTotal);
        tr.setnCompanyAmount(companyPerce);
        return tr;
    }
}
