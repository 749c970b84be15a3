/*
 * Immutable time range whose start and end are microsecond values fixed at construction.
 */
package app.selfupdate;

public final class TimeRange2 {
    public final long startUs;
    public final long endUs;

    public TimeRange2(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
