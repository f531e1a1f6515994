/*
 * Computes a trip fare like NNormalTariffedPrice, but with distance tiers read from the config's
 * dynamic JSON data, a time cost charged only past a free time, and night percentage increments on
 * both time and distance. Tier amounts are added as base-rate lines, and each tier reached moves
 * the distance threshold forward, so the per-kilometre cost covers only the distance left after
 * the last tier reached. The special-place, extra-passenger, invoice, company and coupon steps
 * follow the same order and produce the same split result as the normal calculator. Its
 * roundAmount override rounds to half units, and because every inherited helper rounds through it,
 * all lines here follow that rule.
 */
package luxor.lansadex.library.negocio.tariff.impl;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.brirolin.appconfig.Utils;

import java.util.Calendar;
import java.util.List;

import luxor.lansadex.library.UtilsMapa;
import luxor.lansadex.library.entities.CareerVoucherDetail;
import luxor.lansadex.library.entities.ITariffConfig;
import luxor.lansadex.library.entities.TariffDynamicData;
import luxor.lansadex.library.entities.TariffedResult;
import luxor.lansadex.library.entities.enums.RequestCareerCoupon;
import luxor.lansadex.library.entities.enums.VoucherDetailTypeEnum;
import luxor.lansadex.library.interfaces.ISpecialTariffedPlace;
import luxor.lansadex.library.negocio.tariff.INormalTariffedPrice;

public class NNormalTariffedPriceElay extends NTariffedPrice implements INormalTariffedPrice {

    @Override
    public <IS extends ISpecialTariffedPlace> TariffedResult calcNormalTariffedPrice(ITariffConfig config,
            long seconds,
            double meters, short numPerson,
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
        Gson gson = Utils.getGsonBuilder().create();
        // The dynamic data is parsed on every call, even when the collected-rate or fixed-amount
        // path does not use it.
        TariffDynamicData dynamic = gson.fromJson(config.getSDynamicData(), TariffDynamicData.getObjectType());
        TariffedResult tr = new TariffedResult();
        voucherDetails.clear();
        int i;
        double amount = 0;
        // As in the normal calculator, a positive client-collected base rate replaces the tiers,
        // time, distance, special-place and extra-passenger charges.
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

////////// revisar montos en tarifa por kilometro segun la cantidad de kilometro recorridos ///////////////
                double nDistanceBase = config.getNMetersToTariff();
                // Tiers are checked in list order against a moving base. With a free distance of
                // 2000 m, tiers of 1000 m and 2000 m and a 4500 m trip, the first tier is charged
                // and moves the base to 3000; the second tier would need more than 5000 m and is
                // not charged.
                for (i = 0; i < dynamic.getExtraFixedAmount().size(); i++) {
                    TariffDynamicData.TariffFixedAmount item = dynamic.getExtraFixedAmount().get(i);
                    if (meters > nDistanceBase
                            + item.getDistanceMeters()) {
                        double nCostoTmp = item.getAmount();
                        amount += addValue(voucherDetails, item.getName(),
                                VoucherDetailTypeEnum.BaseRate,
                                nCostoTmp);
                        nDistanceBase += item.getDistanceMeters();
                    }
                }

////////// revisar recargo por horario /////////////////
                double costoHorario = getCostoHorario(calInit, config);
                // Unlike in the normal calculator, the night surcharge here applies whatever the
                // distance.
                if (costoHorario > 0) {
                    amount += addValue(voucherDetails, "Horario nocturno",
                            VoucherDetailTypeEnum.NightSchedule,
                            costoHorario);
                }

////////// revisar tiempo despues de la tarifa base ///////////////
                if (seconds > (config.getNTimeToTariff() * 60.0)) {
                    // Bills the fractional minutes past the free time: with a 5 minute free time,
                    // 420 seconds bills 2 minutes.
                    double nMinutesTarifaTiempo = config.getNCostXMin() * ((seconds - ((double) config.getNTimeToTariff() * 60)) / 60);
                    amount += addValue(voucherDetails, "Costo por tiempo",
                            VoucherDetailTypeEnum.CostTime,
                            nMinutesTarifaTiempo);
                    // The night increment is a percentage of the unrounded time cost and is
                    // rounded as a line of its own.
                    if (!isDay(calInit, config.getSHourInitDay(), config.getSHourInitNight())) {
                        double precioNoche = (nMinutesTarifaTiempo * config.getNPercentXNight()) / 100;
                        amount += addValue(voucherDetails, "Incremento Porcentual Nocturno Tiempo",
                                VoucherDetailTypeEnum.NightSchedule,
                                precioNoche);
                    }
                }

////////// revisar distancia despues de la tarifa base  ///////////////
                if (meters > nDistanceBase) {
                    // Continuing the tier example, 1500 m remain past the 3000 m base and are
                    // billed as 1.5 km.
                    double nCostoTmp = config.getNCostXKm() * (((meters - nDistanceBase) / 1000));
                    amount += addValue(voucherDetails, "Costo por distancia",
                            VoucherDetailTypeEnum.CostDistance,
                            nCostoTmp);

                    // Applies the same night percentage rule as for time, this time to the
                    // distance cost.
                    if (!isDay(calInit, config.getSHourInitDay(), config.getSHourInitNight())) {
                        double precioNoche = (nCostoTmp * config.getNPercentXNight()) / 100;
                        amount += addValue(voucherDetails, "Incremento Porcentual Nocturno Distancia",
                                VoucherDetailTypeEnum.NightSchedule,
                                precioNoche);
                    }
                }
            }

            // Special-place charges are worked out as in NNormalTariffedPrice: the nearest
            // containing zone is found for each endpoint, and the larger of the two values is
            // charged once.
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
            if (numPerson > config.getNPersonNoCollectCount()) {
                double extraPersonPrice = (numPerson - config.getNPersonNoCollectCount()) * config.getNCostXExtraPerson();
                if (extraPersonPrice > 0) {
                    amount += addValue(voucherDetails, "Personas extra",
                            VoucherDetailTypeEnum.ExtraPeople,
                            extraPersonPrice);
                }
            }
        }
        // Invoice, company share and coupon follow in this order, each on the running total;
        // nCareerAmount adds the company and coupon deductions back to give the gross amount.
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
        companyPerce *= -1;
        tr.setnCareerAmount(amount + discountTotal + companyPerce);
        tr.setnAmount(amount);
        tr.setnTotalDiscount(discountTotal);
        tr.setnCompanyAmount(companyPerce);
        return tr;
    }

    /**
     * Rounds to half units away from zero: 12.2 gives 12.5, 12.7 gives 13 and -12.2 gives -12.5,
     * while whole and exact-half values are kept.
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
            return truncado + (montoTotal < 0 ? -0.5 : 0.5);
        }
    }

}
