package luxor.lansadex.library.dsensor;

/**
 * Constantes para el procesamiento del tipo de sensores
 */
public class DProcessedSensor {

    /**
     * Tipo de error al intentar procesar los datos de los sensores
     */
    public static final int ERROR_UNSUPPORTED_TYPE = -1;

    /**
     * Dispositivo con brujula plana y sensor de orientación TYPE_ORIENTATION
     */
    public static final int TYPE_COMPASS_FLAT_ONLY_AND_DEPRECIATED_ORIENTATION = 100;

    /**
     * Dispositivo con brujula 3D y sensor de orientación TYPE_ORIENTATION
     */
    public static final int TYPE_3D_COMPASS_AND_DEPRECIATED_ORIENTATION = 101;

    /**
     * Dispositivo con brujula plana
     */
    public static final int TYPE_COMPASS_FLAT_ONLY = 1;

    /**
     * Dispositivo con brujula 3D
     */
    public static final int TYPE_3D_COMPASS = 3;


}
