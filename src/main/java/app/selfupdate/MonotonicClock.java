/*
 * A single-method interface, so a lambda can supply now.
 */
package app.selfupdate;

/**
 * Monotonic time in milliseconds, never going back.
 */
public interface MonotonicClock {
    long now();
}
