/*
 * Builds one event per call with the unit's id and the given milliseconds, and logs it at once.
 */
package app.selfupdate;

/** Logs the time spent on a topic feed unit (service 41186) as a "voyager_time_spent" event. */
public class TimeSpentLogger {
    public void logTimeSpent(FeedUnitKey unit, long timeSpentMs) {
        new EventLogger("voyager_time_spent").putString("unit_id", unit.id).putLong("time_spent_ms", timeSpentMs).log();
    }
}
