/*
 * Immutable record of a start time, an end time and a success flag; this class does not fix the
 * time unit.
 */
package app.selfupdate;

public final class TimeSpan {

  public final long startTime;
  public final long endTime;
  public final boolean isSuccess;

  public TimeSpan(long startTime, long endTime, boolean isSuccess) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.isSuccess = isSuccess;
  }
}
