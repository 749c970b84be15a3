/*
 * Checks for a gyroscope once per process and caches the answer in GyroFlags.ENABLED, where null
 * means not yet checked. Later calls skip the sensor lookup, and a missing sensor service counts
 * as no gyroscope.
 */
package app.selfupdate;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Sets up what 360 photo views share, once: whether the device has a gyroscope.
 */
public final class ViewInitializer {
    private ViewInitializer() {
    }

    public static void init(Injector injector) {
        if (GyroFlags.ENABLED == null) {
            SensorManager sensors = (SensorManager) ContextProvider.get(injector).getSystemService(Context.SENSOR_SERVICE);
            GyroFlags.ENABLED = sensors != null && sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
        }
    }
}
