/*
 * Holds the start time, in milliseconds, from which a load's performance marker measures.
 */
package app.selfupdate;

/**
 * Timing settings of a load's performance marker: the time, in clock milliseconds, from which the
 * load is measured.
 */
public final class MarkerConfig {
    public final long startTime;

    public MarkerConfig(long startTime) {
        this.startTime = startTime;
    }
}
