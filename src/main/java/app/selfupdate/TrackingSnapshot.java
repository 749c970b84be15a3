/*
 * Mutable holder of a nanosecond timestamp and two tracking ordinals, which start at -1.
 */
package app.selfupdate;

public final class TrackingSnapshot {
    public long timestampNanos = 0;
    public int trackingState = -1;
    public int trackingFailureReason = -1;
}
