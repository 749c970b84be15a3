/*
 * One method returns the current time, so callers can substitute another implementation.
 */
package app.selfupdate;

/**
 * Wall-clock time in milliseconds since the epoch.
 */
public interface Clock2 {
    long now();
}
