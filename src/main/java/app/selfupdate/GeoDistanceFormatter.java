/*
 * Measures the straight-line distance with Location.distanceTo and returns the caller's fallback
 * when it exceeds maxMeters. Otherwise it converts the distance to miles and formats it with US
 * number rules. formatDistance only delegates to format.
 */
package app.selfupdate;

import java.util.Locale;

/**
 * Formats the distance between two points in miles (service 17567): one decimal under ten miles,
 * whole miles above; a distance beyond maxMeters gives the fallback text.
 */
public final class GeoDistanceFormatter {
    /**
     * Metres in an international mile, so 16093.44 m comes out as exactly 10 miles.
     */
    private static final double METERS_PER_MILE = 1609.344;

    public String format(GeoPoint from, GeoPoint to, double maxMeters, String fallback) {
        float meters = from.location.distanceTo(to.location);
        // The test is strictly greater, so a distance equal to maxMeters is still formatted.
        if (meters > maxMeters) {
            return fallback;
        }
        double miles = meters / METERS_PER_MILE;
        // 1609 m is about 0.9998 mi and prints 1.0 mi, while 20000 m is 12.43 mi and prints 12 mi.
        // The cutoff tests the unrounded value, so 9.97 mi prints 10.0 mi. Locale.US keeps a dot
        // as the decimal separator.
        return String.format(Locale.US, miles < 10 ? "%.1f mi" : "%.0f mi", miles);
    }

    public String formatDistance(GeoPoint from, GeoPoint to, double maxMeters, String fallback) {
        return format(from, to, maxMeters, fallback);
    }
}
