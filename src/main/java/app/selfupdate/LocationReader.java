/*
 * Declares one location read bounded by age and accuracy that names its caller.
 */
package app.selfupdate;

/**
 * Reads the device's last location, no older and no less accurate than asked.
 */
public interface LocationReader {
    GeoPoint getLocation(long maxAgeMs, float maxAccuracyMeters, String caller);
}
