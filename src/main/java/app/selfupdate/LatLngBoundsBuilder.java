/*
 * Grows four extremes with each include, starting from infinities so that the first point sets all
 * four.
 */
package app.selfupdate;

import com.facebook.android.maps.model.LatLng;
import com.facebook.android.maps.model.LatLngBounds;

/** The smallest box holding the points included; building it without any point fails. */
public final class LatLngBoundsBuilder {
    private double south = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY;
    private double west = Double.POSITIVE_INFINITY;
    private double east = Double.NEGATIVE_INFINITY;

    public LatLngBoundsBuilder include(LatLng point) {
        // The point's A00 sets south and north and its A01 sets west and east: including pairs
        // (10, 20) then (-5, 30) gives south -5, north 10, west 20, east 30.
        south = Math.min(south, point.A00);
        north = Math.max(north, point.A00);
        west = Math.min(west, point.A01);
        east = Math.max(east, point.A01);
        return this;
    }

    public LatLngBounds build() {
        // South can exceed north only while both still hold their starting infinities, which is
        // exactly the case where nothing was included.
        if (south > north) {
            throw new IllegalStateException("no included points");
        }
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
}
