/*
 * Exposes Android's elapsedRealtime, which is milliseconds since boot including deep sleep,
 * through the Clock interface as one shared instance.
 */
package com.facebook.mediastreaming.common;

import app.selfupdate.Clock;

import android.os.SystemClock;

public class RealtimeSinceBootClock implements Clock {
  public static final RealtimeSinceBootClock instance = new RealtimeSinceBootClock();

  public static RealtimeSinceBootClock get() {
    return instance;
  }

  /**
   * The private constructor keeps the public instance field as the only object, so get() and
   * direct field access return the same clock.
   */
  private RealtimeSinceBootClock() {}

  @Override
  public final long now() {
    return SystemClock.elapsedRealtime();
  }
}
