/*
 * Callback that receives a DProcessedSensorEvent together with an integer sensor ID.
 */
package luxor.lansadex.library.dsensor.interfaces;

import luxor.lansadex.library.dsensor.DProcessedSensorEvent;

public interface DSensorEventListener {

    void onDSensorChanged(final int sensorID, DProcessedSensorEvent event);
}
