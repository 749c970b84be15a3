/*
 * Mutable map setup whose equality and hash go through getZoomPolicy and getTag. Two options
 * therefore match when their effective values match, even if one set A04 and the other set
 * zoomPolicy.
 */
package com.facebook.maps.delegate;

import app.selfupdate.MapZoomPolicy;

import java.util.Objects;

/**
 * How a map view is set up: which gestures and controls it has, its zoom policy, the tile url,
 * the surface it shows on and its analytics tag. Controls and gestures are on unless turned off.
 * Some maps set the zoom policy and the tag under the names A04 and A08; getZoomPolicy and getTag
 * read whichever name was set.
 */
public class MapOptions {

    public boolean zoomControlsEnabled = true;
    public boolean compassEnabled = true;
    public boolean rotateEnabled = true;
    public boolean scrollEnabled = true;
    public MapZoomPolicy zoomPolicy = MapZoomPolicy.DEFAULT;
    public String tag;
    /** The zoom policy, as some maps set it; wins over zoomPolicy when set. */
    public MapZoomPolicy A04;
    /** The analytics tag, as some maps set it; wins over tag when set. */
    public String A08;
    /** The surface the map shows on. */
    public Integer A05;
    /** The url the map tiles come from. */
    public String A07;

    public MapZoomPolicy getZoomPolicy() {
        // For example, with zoomPolicy left at DEFAULT and A04 set to another policy, this returns
        // A04's value. Setting A04 back to null makes it return DEFAULT again.
        return A04 != null ? A04 : zoomPolicy;
    }

    public String getTag() {
        return A08 != null ? A08 : tag;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MapOptions)) {
            return false;
        }
        MapOptions other = (MapOptions) o;
        // The paired fields are compared only by their effective values, so an object whose A08
        // equals another object's tag counts as equal on that part.
        return zoomControlsEnabled == other.zoomControlsEnabled
                && compassEnabled == other.compassEnabled
                && rotateEnabled == other.rotateEnabled
                && scrollEnabled == other.scrollEnabled
                && Objects.equals(getZoomPolicy(), other.getZoomPolicy())
                && Objects.equals(getTag(), other.getTag())
                && Objects.equals(A05, other.A05)
                && Objects.equals(A07, other.A07);
    }

    @Override
    public int hashCode() {
        // Hashes the same effective values that equals compares, so equal objects get equal
        // hashes. The fields are public and mutable, so editing an instance while it sits in a
        // hash set changes its hash.
        return Objects.hash(zoomControlsEnabled, compassEnabled, rotateEnabled, scrollEnabled, getZoomPolicy(), getTag(), A05, A07);
    }
}
