package luxor.lansadex.library.dsensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import luxor.lansadex.library.dsensor.interfaces.DProcessedEventListener;
import luxor.lansadex.library.dsensor.utils.Logger;

/**
 * Rumbo de brújula por fusión de la gravedad (o el acelerómetro, filtrado) con el campo
 * magnético. Cada lectura entrega al oyente un evento con values[0] = azimut en grados [0, 360).
 * TYPE_COMPASS_FLAT_ONLY mide con el teléfono plano; TYPE_3D_COMPASS remapea los ejes para que
 * el rumbo sea el de la cámara con el teléfono vertical. Un solo oyente a la vez.
 */
public class DSensorManager {
    private static final String TAG = "DSensorManager";
    /** Peso de la lectura nueva en el filtro de paso bajo. */
    private static final float ALPHA = 0.2f;

    private static SensorManager sensorManager;
    private static SensorEventListener sensorListener;

    private DSensorManager() { }

    /**
     * Devuelve 0 si empezó a medir, o DProcessedSensor.ERROR_UNSUPPORTED_TYPE si el tipo no se
     * conoce o faltan sensores en el dispositivo.
     */
    public static int startDProcessedSensor(Context context, final int processedSensorType, final DProcessedEventListener listener) {
        if (processedSensorType != DProcessedSensor.TYPE_COMPASS_FLAT_ONLY && processedSensorType != DProcessedSensor.TYPE_3D_COMPASS)
            return DProcessedSensor.ERROR_UNSUPPORTED_TYPE;
        stopDSensor();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager == null)
            return DProcessedSensor.ERROR_UNSUPPORTED_TYPE;
        Sensor gravity = manager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        final boolean filterGravity = gravity == null;
        if (gravity == null)
            gravity = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (gravity == null || magnetic == null) {
            Logger.d(TAG, "sin sensores para el tipo " + processedSensorType);
            return DProcessedSensor.ERROR_UNSUPPORTED_TYPE;
        }

        sensorListener = new SensorEventListener() {
            private float[] gravityValues;
            private float[] magneticValues;
            private final float[] rotation = new float[9];
            private final float[] remapped = new float[9];
            private final float[] orientation = new float[3];

            @Override
            public void onSensorChanged(SensorEvent event) {
                if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    magneticValues = lowPass(event.values, magneticValues, true);
                } else {
                    gravityValues = lowPass(event.values, gravityValues, filterGravity);
                }
                if (gravityValues == null || magneticValues == null
                        || !SensorManager.getRotationMatrix(rotation, null, gravityValues, magneticValues))
                    return;
                float[] matrix = rotation;
                if (processedSensorType == DProcessedSensor.TYPE_3D_COMPASS) {
                    SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_X, SensorManager.AXIS_Z, remapped);
                    matrix = remapped;
                }
                SensorManager.getOrientation(matrix, orientation);
                float azimuth = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
                listener.onProcessedValueChanged(new DProcessedSensorEvent(processedSensorType, event.accuracy, event.timestamp, new float[]{azimuth}));
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager = manager;
        manager.registerListener(sensorListener, gravity, SensorManager.SENSOR_DELAY_UI);
        manager.registerListener(sensorListener, magnetic, SensorManager.SENSOR_DELAY_UI);
        return 0;
    }

    public static void stopDSensor() {
        if (sensorManager != null && sensorListener != null)
            sensorManager.unregisterListener(sensorListener);
        sensorManager = null;
        sensorListener = null;
    }

    private static float[] lowPass(float[] input, float[] output, boolean filter) {
        if (output == null || !filter)
            return input.clone();
        for (int i = 0; i < output.length; i++)
            output[i] += ALPHA * (input[i] - output[i]);
        return output;
    }
}
