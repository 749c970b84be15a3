/*
 * Declares a single check of whether location may be read.
 */
package app.selfupdate;

/**
 * Whether the app may read the device's location.
 */
public interface LocationAccessChecker {
    boolean isLocationAllowed();
}
