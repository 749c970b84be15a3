/*
 * Thin wrapper over an Android Location that exposes its coordinates and an optional accuracy.
 */
package app.selfupdate;

import android.location.Location;

/** A device or place location with its accuracy. */
public final class GeoPoint {
    public final Location location;

    public GeoPoint(Location location, String label) {
        this.location = location;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /** Accuracy radius in meters, or null when the fix has none. */
    public Float getAccuracyMeters() {
        // Location.getAccuracy returns 0.0 when no accuracy is set, so hasAccuracy is checked
        // first. The boxed Float lets null mean the accuracy is absent.
        return location.hasAccuracy() ? location.getAccuracy() : null;
    }
}
