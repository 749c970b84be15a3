package com.facebook.maps.delegate;

import app.selfupdate.MapZoomPolicy;

import java.util.Objects;

/**
 * How a map view is set up: which gestures and controls it has, its zoom policy, the tile url,
 * the surface it shows on and its analytics tag. Controls and gestures are on unless turned off.
 */
public class MapOptions {

    public boolean zoomControlsEnabled = true;
    public boolean compassEnabled = true;
    public boolean rotateEnabled = true;
    public boolean scrollEnabled = true;
    public MapZoomPolicy zoomPolicy = MapZoomPolicy.DEFAULT;
    public String tag;
    /** The surface the map shows on. */
    public Integer A05;
    /** The url the map tiles come from. */
    public String A07;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MapOptions)) {
            return false;
        }
        MapOptions other = (MapOptions) o;
        return zoomControlsEnabled == other.zoomControlsEnabled
                && compassEnabled == other.compassEnabled
                && rotateEnabled == other.rotateEnabled
                && scrollEnabled == other.scrollEnabled
                && Objects.equals(zoomPolicy, other.zoomPolicy)
                && Objects.equals(tag, other.tag)
                && Objects.equals(A05, other.A05)
                && Objects.equals(A07, other.A07);
    }

    @Override
    public int hashCode() {
        return Objects.hash(zoomControlsEnabled, compassEnabled, rotateEnabled, scrollEnabled, zoomPolicy, tag, A05, A07);
    }
}
