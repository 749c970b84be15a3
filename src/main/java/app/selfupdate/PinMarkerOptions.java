/*
 * The fields are public and set directly. The two anchor arrays are final, but their entries, x
 * then y, can still be changed in place.
 */
package app.selfupdate;

import com.facebook.android.maps.model.LatLng;

/**
 * What a marker is made from: its position, icon and info window texts, where in the icon the
 * position lies (normalizedAnchor, by default the bottom centre) and where the info window points
 * to (anchor, by default the top centre), both as fractions of the icon size.
 */
public final class PinMarkerOptions {
    public LatLng position;
    public IconDescriptor icon;
    public String title;
    public String snippet;
    public final float[] normalizedAnchor = {0.5f, 1f};
    public final float[] anchor = {0.5f, 0f};
}
