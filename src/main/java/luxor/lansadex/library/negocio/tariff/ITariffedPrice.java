/*
 * Declares the rounding, night-surcharge and day/night helpers that NTariffedPrice implements and
 * each shown tariff calculator inherits.
 */
package luxor.lansadex.library.negocio.tariff;

import java.util.Calendar;

import luxor.lansadex.library.entities.ITariffConfig;

public interface ITariffedPrice {

    long getHoraInicioDiaMinutes(String sHoraInit);

    long getHoraInicioNocheMinutes(String sHoraInit);

    double roundAmount(double amount);

    double getCostoHorario(Calendar calInit, ITariffConfig itc);

    boolean isDay(Calendar calInit, String sHoraInitDia, String sHoraInitNoche);
}
