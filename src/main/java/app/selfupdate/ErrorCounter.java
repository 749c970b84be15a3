/*
 * Counts renderer errors per distinct renderer, info and code combination, keeping one ErrorStat
 * per combination that TranscodeEventLogger later turns into JSON statistics.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

public final class ErrorCounter implements ErrorSink {
  public final Map errors = new HashMap();

  @Override
  public final void record(String renderer, long timestamp, Integer errorCode, String errorInfo) {
    // Info is appended before code, each after a colon; renderer "gl" with no info and code 7
    // gives the key "gl:7".
    StringBuilder keyBuilder = new StringBuilder(renderer);
    if (errorInfo != null) {
      keyBuilder.append(":").append(errorInfo);
    }
    if (errorCode != null) {
      keyBuilder.append(":").append(errorCode);
    }
    String key = keyBuilder.toString();

    ErrorStat stat;
    // A key seen for the first time gets a fresh stat at count 0, which the increment below lifts
    // to 1.
    if (!this.errors.containsKey(key)) {
      stat = new ErrorStat(renderer, errorCode, errorInfo);
      this.errors.put(key, stat);
    } else {
      stat = (ErrorStat) this.errors.get(key);
    }
    if (stat != null) {
      stat.count += 1;
    }
  }
}
