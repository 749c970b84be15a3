/*
 * Three write-only calls with no return values; counts and durations take a level alongside the
 * name.
 */
package app.selfupdate;

/**
 * The feed's performance trace (service 41269) as the story collection worker writes to it:
 * counts, durations and points.
 */
public interface TraceLogger {
    void recordCount(String name, int count, int level);

    void recordDuration(String name, long durationMs, int level);

    void markPoint(String name);
}
