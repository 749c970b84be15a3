package app.selfupdate;

/**
 * Decides whether a latency sample should be taken at the current time.
 */
public final class LatencyMeasure {
   public final boolean enabled;
   public final long intervalMs;

   public LatencyMeasure(boolean enabled, long intervalMs) {
      this.enabled = enabled;
      this.intervalMs = intervalMs;
   }

   // True when the current time lies in the first 100 ms of a later interval than the previous time.
   public final boolean shouldSample(long previousMs, long currentMs) {
      if (this.enabled) {
         if (currentMs != 0L) {
            // With a 5000 ms interval, times 4980 then 5050 sample, because 5050 % 5000 = 50 < 100
            // and 0 < 1. A current time of 0 never samples.
            long value = currentMs % this.intervalMs;
            if (100L > value) {
               previousMs /= this.intervalMs;
               value = currentMs / this.intervalMs;
               if (previousMs < value) {
                  return true;
               }
            }
         }
      }

      return false;
   }
}
