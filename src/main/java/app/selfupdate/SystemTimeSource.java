package app.selfupdate;

import android.os.Build;
import android.os.SystemClock;

/**
 * Implementation of Renderer TimeSource that uses the system clock as its time source.
 */
public final class SystemTimeSource implements TimeSource {
  public final static SystemTimeSource INSTANCE = new SystemTimeSource();
  private long lastNanos;

  private SystemTimeSource() {}

  @Override
  public synchronized long currentNanos() {
    // SystemClock.elapsedRealtimeNanos() needs API 17.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      lastNanos = SystemClock.elapsedRealtimeNanos();
    } else {
      lastNanos = System.nanoTime();
    }
    return lastNanos;
  }
}
