// Stands in for com.facebook.android.maps.model.LatLngBounds of the map SDK (renamed members).
package com.facebook.android.maps.model;

/**
 * A latitude and longitude box: A00 is its north-east corner and A01 its south-west one. A box
 * whose west lies east of its east crosses the antimeridian.
 */
public final class LatLngBounds {
    public final LatLng A00;
    public final LatLng A01;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.A01 = southwest;
        this.A00 = northeast;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLngBounds)) {
            return false;
        }
        LatLngBounds other = (LatLngBounds) o;
        return A00.equals(other.A00) && A01.equals(other.A01);
    }

    @Override
    public int hashCode() {
        return A00.hashCode() * 31 + A01.hashCode();
    }
}
