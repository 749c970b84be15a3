/*
 * An immutable pair; the timestamp is whatever the caller passed, with no reading of the clock
 * here.
 */
package app.selfupdate;

/** Fetched data with the wall clock time (ms) it was fetched at. */
public final class TimestampedResult {
    public final Object payload;
    public final long timestampMs;

    public TimestampedResult(Object payload, long timestampMs) {
        this.payload = payload;
        this.timestampMs = timestampMs;
    }
}
