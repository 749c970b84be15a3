/*
 * Start and end times of one fetch; their difference gives its duration.
 */
package app.selfupdate;

/**
 * When a fetch started and ended, in the clock's milliseconds.
 */
public interface FetchTiming {
    long getStartTime();

    long getEndTime();
}
