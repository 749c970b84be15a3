// Stands in for com.facebook.android.maps.model.LatLng of the map SDK (renamed members).
package com.facebook.android.maps.model;

/**
 * A geographic position: A00 is the latitude and A01 the longitude, in degrees.
 */
public final class LatLng {
    public final double A00;
    public final double A01;

    public LatLng(double latitude, double longitude) {
        this.A00 = latitude;
        this.A01 = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return Double.compare(A00, other.A00) == 0 && Double.compare(A01, other.A01) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(A00) * 31 + Double.hashCode(A01);
    }

    @Override
    public String toString() {
        return "LatLng{" + A00 + "," + A01 + "}";
    }
}
