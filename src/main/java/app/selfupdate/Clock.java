/*
 * One method returns the current reading, and each implementation chooses the time base.
 */
package app.selfupdate;

/**
 * A clock in milliseconds.
 */
public interface Clock {
    long now();
}
