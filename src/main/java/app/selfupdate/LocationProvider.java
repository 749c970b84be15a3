/*
 * Finds the newest cached fix across all location providers and turns it into a GeoPoint, with an
 * optional age limit. The three public wrappers all end in the one age-limited lookup.
 */
package app.selfupdate;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location (service 41532): the newest fix any location provider holds,
 * or null when there is none, none recent enough, or no location permission.
 */
public class LocationProvider {
    public final LocationManager locationManager;

    public LocationProvider(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public GeoPoint getLastLocation() {
        // Long.MAX_VALUE turns the age check off, since now minus the fix time can never exceed
        // it.
        return getLocation(Long.MAX_VALUE);
    }

    public GeoPoint getLocation() {
        // Same result as getLastLocation.
        return getLocation(Long.MAX_VALUE);
    }

    public GeoPoint getRecentLocation(long maxAgeMs) {
        return getLocation(maxAgeMs);
    }

    /** The newest fix no older than maxAgeMs. */
    public GeoPoint getLocation(long maxAgeMs) {
        Location newest = null;
        try {
            // Passing false lists every provider, enabled or not. The fix with the latest getTime
            // wins, and on a tie the one found first is kept.
            for (String provider : this.locationManager.getProviders(false)) {
                Location location = this.locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            // Lacking location permission makes the manager throw, and that becomes a null result
            // instead of an error.
            return null;
        }
        // Example: a fix taken 90000 ms ago with maxAgeMs 60000 gives 90000 > 60000, so null. A
        // fix time ahead of the clock gives a negative age, which always passes.
        if (newest == null || System.currentTimeMillis() - newest.getTime() > maxAgeMs) {
            return null;
        }
        return new GeoPoint(newest, null);
    }
}
