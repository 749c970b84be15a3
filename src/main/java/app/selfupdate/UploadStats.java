/*
 * Carries event parameters copied from the caller's map plus a clock, and logs a named event
 * through EventLogger4 with those parameters, a duration and no exception.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

public final class UploadStats {
  public Map params;
  public final Clock5 clock;
  public long elapsedMs;
  public long count;
  public long sizeBytes;

  public UploadStats(Map initialParams, Clock5 clock) {
    this.params = new HashMap();
    if (initialParams != null) {
      this.params.putAll(initialParams);
    }
    this.clock = clock;
  }

  public static void logEvent(UploadStats stats, String message, long duration) {
    EventLogger4.log(stats.clock, message, stats.params, null, duration);
  }
}
