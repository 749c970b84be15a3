/*
 * Turns the per-axis sums a SensorSignal has built up into averages, reports them once, and then
 * stops listening to the sensor.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class AbstractSensorSignal extends AbstractSignal implements Signal {
    public final List conditions = new ArrayList();

    /**
     * Divides sums in place by totalEvents, so [3.0, 6.0] over 3 events reports "Average values:
     * [1.0, 2.0]". The started check makes repeat calls do nothing once a result is out, because
     * notifyResult clears that flag.
     */
    public final void averageAndReport() {
        String result;
        SensorSignal sensorSignal = (SensorSignal) this;
        if (sensorSignal.started.get()) {
            double[] sums = sensorSignal.sums;
            if (sums != null) {
                for (int i = 0; i < sums.length; i++) {
                    sums[i] = sums[i] / ((double) sensorSignal.totalEvents);
                }
                result = String.format(Locale.UK, "Average values: %s", new Object[]{Arrays.toString(sums)});
            } else {
                result = "No events received";
            }
            sensorSignal.notifyResult(result);
            sensorSignal.sensorManager.unregisterListener(sensorSignal);
        }
    }
}
