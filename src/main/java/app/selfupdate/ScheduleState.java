/*
 * Mutable holder of counters, two key sets, a parse-times flag, a debug listener and a tracked
 * instance id, with no behavior of its own.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ScheduleState {
  public final Map counters = new HashMap();
  public final Set keys = new HashSet();
  public final Set pendingKeys = new HashSet();
  public boolean queryParseTimesWritten;
  public DebugListener listener;
  public long trackedInstanceId;
}
