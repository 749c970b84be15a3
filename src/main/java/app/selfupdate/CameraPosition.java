/*
 * The map camera's center, kept as an immutable latitude and longitude pair with value equality.
 */
package app.selfupdate;

import java.util.Objects;

/** Where a map's camera looks: the latitude and longitude of its center. */
public final class CameraPosition {
    public final double latitude;
    public final double longitude;

    public CameraPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object other) {
        // Equality needs both coordinates to match exactly with no tolerance, so 1.0 and 1.0000001
        // count as different positions.
        return other instanceof CameraPosition && ((CameraPosition) other).latitude == latitude
                && ((CameraPosition) other).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude);
    }
}
