package luxor.lansadex.library.dsensor;

/**
 * Valor calculado a partir de varios sensores; sensorType es un tipo de DProcessedSensor.
 */
public class DProcessedSensorEvent extends DSensorEvent {

    public DProcessedSensorEvent(int sensorType, int accuracy, long timestamp, float[] values) {
        super(sensorType, accuracy, timestamp, values);
    }
}
