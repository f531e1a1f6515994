/*
 * Holds the arithmetic that each shown fare calculator inherits. Each charge goes through
 * addValue, which rounds it, records it as a voucher line and returns the rounded value, so the
 * caller's running total matches its lines. The invoice, company and coupon helpers derive signed
 * adjustments from a running total, and all of them round through the overridable roundAmount.
 */
package luxor.lansadex.library.negocio.tariff.impl;

import java.util.Calendar;
import java.util.List;

import luxor.lansadex.library.entities.CareerVoucherDetail;
import luxor.lansadex.library.entities.ITariffConfig;
import luxor.lansadex.library.entities.enums.RequestCareerCoupon;
import luxor.lansadex.library.entities.enums.VoucherDetailTypeEnum;
import luxor.lansadex.library.negocio.tariff.ITariffedPrice;

public class NTariffedPrice implements ITariffedPrice {

    /**
     * The type is stored as its enum ordinal, so reordering VoucherDetailTypeEnum changes the
     * stored codes.
     */
    protected double addValue(List<CareerVoucherDetail> voucherDetails,
            String detailDescription, VoucherDetailTypeEnum voucherDetailType, double amount) {
        amount = roundAmount(amount);
        voucherDetails.add(new CareerVoucherDetail((short) voucherDetailType.ordinal(),
                detailDescription, amount));
        return amount;
    }

    /**
     * Keeps whole and exact-half values, rounds fractions above one half away from zero and drops
     * smaller fractions: 12.7 gives 13, -12.7 gives -13, 12.3 gives 12, and 12.5 stays 12.5.
     */
    @Override
    public double roundAmount(double montoTotal) {
        int truncado = (int) montoTotal;
        double residuo = Math.abs(montoTotal - truncado);
        if (residuo == 0 || residuo == 0.5) {
            return montoTotal;
        } else if (residuo > 0.5) {
            return truncado + (montoTotal < 0 ? -1 : 1);
        } else {
            return truncado;
        }
    }

    @Override
    public double getCostoHorario(Calendar calInit, ITariffConfig itc) {
        if (isDay(calInit, itc.getSHourInitDay(), itc.getSHourInitNight())) {
            return 0;
        } else {
            return itc.getNCostXNight();
        }
    }

    /**
     * True only when the start instant falls strictly after the day start and before the night
     * start, both set on today's date, so a start on another date is compared with today's
     * boundaries; any exception counts as day.
     */
    @Override
    public boolean isDay(Calendar calInit, String sHoraInitDia, String sHoraInitNoche) {
        try {
            long timeInit = calInit.getTimeInMillis() / 1000;
            return timeInit > getHoraInicioDiaMinutes(sHoraInitDia) && getHoraInicioNocheMinutes(sHoraInitNoche) > timeInit;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Parses H, H:mm or H:mm:ss, with missing parts read as zero, and returns epoch seconds for
     * that clock time today in the default time zone; null or unparsable input yields 0.
     */
    @Override
    public long getHoraInicioDiaMinutes(String sHoraInitDia) {
        try {
            Calendar calendar = Calendar.getInstance();
            String[] hourParse = sHoraInitDia.split(":");
            int hourInitD = (hourParse.length > 0) ? Integer.parseInt(hourParse[0]) : 0;
            int hourInitM = (hourParse.length > 1) ? Integer.parseInt(hourParse[1]) : 0;
            int hourInitS = (hourParse.length > 2) ? Integer.parseInt(hourParse[2]) : 0;

            calendar.set(Calendar.HOUR_OF_DAY, hourInitD);
            calendar.set(Calendar.MINUTE, hourInitM);
            calendar.set(Calendar.SECOND, hourInitS);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the covered share as a negative value, or 0 when no percentage is given: 80 at 25
     * percent gives -20.
     */
    protected double calCompanyCoveredPercent(double nAmountCareer, Double nCompanyPorcent) {
        if (nCompanyPorcent != null) {
            return roundAmount(nAmountCareer * (nCompanyPorcent / 100) * -1);
        }
        return roundAmount(0);
    }

    /**
     * Returns a negative discount: a percent coupon takes that share of the amount, while a fixed
     * coupon takes its value capped at the amount, so 50 with a fixed 60 gives -50.
     */
    protected double calcCoupon(double amount, RequestCareerCoupon requestCareerCoupon) {
        double dresult = 0;
        if (requestCareerCoupon != null) {
            if (requestCareerCoupon.isbPercent()) {
                dresult = (amount * -1) * (requestCareerCoupon.getnValue() / 100);
            } else {
                if (requestCareerCoupon.getnValue() > amount) {
                    dresult = amount * -1;
                } else {
                    dresult = requestCareerCoupon.getnValue() * -1;
                }
            }
        }
        return roundAmount(dresult);
    }

    /**
     * Applies only for a positive invoice percentage, adding the amount times the factor minus
     * that percentage, floored at 0: 100 with a factor of 0.13 and 3 percent gives 10.
     */
    protected double calcInvoice(double amount, double nInvoiceFactor, Double nInvoicePercent) {
        double ds = 0;
        if (nInvoicePercent != null) {
            if (nInvoicePercent > 0) {
                ds = amount * (nInvoiceFactor - (nInvoicePercent / 100));
                if (ds <= 0) {
                    ds = 0;
                }
            }
        }
        return roundAmount(ds);
    }

    /**
     * Parses the night start the same way; a failure returns 0, which makes isDay false.
     */
    @Override
    public long getHoraInicioNocheMinutes(String sHoraInit) {
        try {
            Calendar calendar = Calendar.getInstance();
            String[] hourParse = sHoraInit.split(":");
            int hourInitD = (hourParse.length > 0) ? Integer.parseInt(hourParse[0]) : 0;
            int hourInitM = (hourParse.length > 1) ? Integer.parseInt(hourParse[1]) : 0;
            int hourInitS = (hourParse.length > 2) ? Integer.parseInt(hourParse[2]) : 0;

            calendar.set(Calendar.HOUR_OF_DAY, hourInitD);
            calendar.set(Calendar.MINUTE, hourInitM);
            calendar.set(Calendar.SECOND, hourInitS);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis() / 1000;

        } catch (Exception e) {
            return 0;
        }
    }

}
