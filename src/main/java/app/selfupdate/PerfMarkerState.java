/*
 * Mutable per-marker bookkeeping: start, end and update times, counters, flags, collected points
 * and the flag ids already reported.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class PerfMarkerState {
  public final Set reportedFlagIds = new HashSet<>();
  public final ArrayList points = new ArrayList();
  public boolean fragmentRestored;
  public int uiManagerType;
  public int jniCallCountAtStart;
  public long startTimeNanos;
  public long endTimeNanos;
  /**
   * Starts at Long.MAX_VALUE, so any real nanosecond time compares lower.
   */
  public long minTimeNanos = Long.MAX_VALUE;
  public long lastUpdateNanos;
  public MarkerData markerData;
}
