/*
 * The difference between two now() readings gives elapsed time, unaffected by wall clock changes.
 */
package app.selfupdate;

/**
 * Monotonic time in milliseconds (since boot), for measuring durations.
 */
public interface Clock3 {
    long now();
}
