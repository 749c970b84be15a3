/*
 * Two readings can be subtracted for a duration, since time since boot does not jump when the wall
 * clock is set.
 */
package app.selfupdate;

/**
 * Time elapsed since boot, in milliseconds.
 */
public interface ElapsedTimeSource {
    long now();
}
