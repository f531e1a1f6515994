package luxor.lansadex.library.interfaces;

import com.google.android.gms.maps.model.LatLng;

/**
 * Interface que identifica un lugar con tarifa especial
 */
public interface ISpecialTariffedPlace {
    /**
     * Centre of the area whose radius getNRadius returns.
     */
    LatLng getLatLng();

    /**
     * Obtiene el radio del area
     *
     * @return radio del area
     */
    double getNRadius();

    /**
     * Obtiene el valor de la tarifa especial
     *
     * @return valor
     */
    double getNValue();
}
