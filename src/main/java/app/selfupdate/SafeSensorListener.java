/*
 * Wraps a SensorEventListener and forwards accuracy and sensor-change callbacks to it. Any
 * Throwable from the delegate, Errors included, is reported through ErrorReporter instead of
 * reaching the caller.
 */
package app.selfupdate;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class SafeSensorListener implements SensorEventListener {
   private final SensorEventListener delegate;

   public SafeSensorListener(SensorEventListener delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void onAccuracyChanged(Sensor sensor, int accuracy) {
      try {
         this.delegate.onAccuracyChanged(sensor, accuracy);
      } catch (Throwable e) {
         ErrorReporter.report(e);
         return;
      }

   }

   @Override
   public final void onSensorChanged(SensorEvent event) {
      try {
         this.delegate.onSensorChanged(event);
      } catch (Throwable e) {
         ErrorReporter.report(e);
         return;
      }

   }
}
