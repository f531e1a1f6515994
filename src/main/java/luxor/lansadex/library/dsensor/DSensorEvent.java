package luxor.lansadex.library.dsensor;

/**
 * Un valor de sensor: el tipo que lo produjo, su precisión, el instante (ns) y los valores.
 */
public class DSensorEvent {
    public final int sensorType;
    public final int accuracy;
    public final long timestamp;
    public final float[] values;

    public DSensorEvent(int sensorType, int accuracy, long timestamp, float[] values) {
        this.sensorType = sensorType;
        this.accuracy = accuracy;
        this.timestamp = timestamp;
        this.values = values;
    }
}
