/*
 * Listens to one sensor type, sums each event's values per axis, and after every event asks its
 * conditions whether to stop. When one is no longer active, the averages are reported and the
 * listener is removed. SignalManager supplies its thread's handler through registerSensor, while
 * start alone uses the main looper.
 */
package app.selfupdate;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class SensorSignal extends AbstractSensorSignal implements SensorEventListener {
    private final int sensorType;
    public final SensorManager sensorManager;
    public double[] sums;
    public int totalEvents;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    public SensorSignal(SensorManager manager, int sensorType, SignalCondition... signalConditions) {
        this.sensorManager = manager;
        this.sensorType = sensorType;
        this.sums = null;
        this.totalEvents = 0;
        for (SignalCondition signalCondition : signalConditions) {
            this.conditions.add(signalCondition);
        }
    }

    /**
     * Calls super.start(), not start(), so only the flag is set; rate 3 is SENSOR_DELAY_NORMAL.
     */
    public final void registerSensor(Handler handler) {
        if (canStart()) {
            super.start();
            this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(this.sensorType), 3, handler);
        }
    }

    @Override
    public final void cancel() {
        // A signal that never started is left alone, and nothing is unregistered.
        if (this.started.get()) {
            notifyCancelled();
            this.sensorManager.unregisterListener(this);
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // The array is sized by the first event, for example three values for a gyroscope; later
        // events must carry at least that many values.
        if (this.sums == null) {
            this.sums = new double[sensorEvent.values.length];
        }
        this.totalEvents++;
        int i = 0;
        while (true) {
            double[] dArr = this.sums;
            if (i < dArr.length) {
                dArr[i] = dArr[i] + ((double) sensorEvent.values[i]);
                i++;
            } else {
                // Report the averages once a condition stops being active.
                for (SignalCondition signalCondition : (List<SignalCondition>) this.conditions) {
                    signalCondition.tick();
                    if (!signalCondition.isActive()) {
                        // After the first report started is false, so further calls from other
                        // conditions or events do nothing.
                        averageAndReport();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void start() {
        if (canStart()) {
            registerSensor(new Handler(Looper.getMainLooper()));
        }
    }
}
