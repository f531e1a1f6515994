/*
 * Derives customer flags once, when the class first loads, by comparing the customerName string
 * resource from the app singleton against fixed names. It then picks the normal tariff calculator
 * from those flags. The singleton must be ready before this class is first touched.
 */
package luxor.lansadex.library;

import luxor.lansadex.library.negocio.tariff.INormalTariffedPrice;
import luxor.lansadex.library.negocio.tariff.impl.NNormalTariffedPrice;
import luxor.lansadex.library.negocio.tariff.impl.NNormalTariffedPriceElay;

public class CustomerConst
{
    public  static final boolean isElay =
            GlobalAppSTLib.getInstance().getString(R.string.customerName).equals("ElayMoto") ||
            GlobalAppSTLib.getInstance().getString(R.string.customerName).equals("ElayMotoVT");

    public static boolean isMotoServices =
            GlobalAppSTLib.getInstance().getString(R.string.customerName).equals("MotoService");

    public static boolean isLuxorMovilServices =
            GlobalAppSTLib.getInstance().getString(R.string.customerName).equals("LuxorMovileServices");

    public static final boolean isMiMovil =
                    GlobalAppSTLib.getInstance().getString(R.string.customerName).equals("MiMovil");


    /**
     * Fixed at class load, so later assignments to the two non-final flags do not swap the
     * calculator.
     */
    public static INormalTariffedPrice normalTariffInstance = (isElay || isMotoServices) ? new NNormalTariffedPriceElay() : new NNormalTariffedPrice();


}
