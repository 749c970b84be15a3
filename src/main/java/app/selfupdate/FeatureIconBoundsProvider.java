/*
 * Builds icon bounds from a map feature's own properties, not from fixed values.
 */
package app.selfupdate;

import com.google.gson.JsonArray;
import com.mapbox.geojson.Feature;

public final class FeatureIconBoundsProvider implements IconBoundsProvider {
    @Override
    public IconBounds getIconBounds(Feature markerFeature) {
        // Needs numeric icon_width and icon_height, truncated to int, and an "offset" array of at
        // least two numbers used as x then y; a missing entry throws.
        JsonArray asJsonArray = markerFeature.properties().get("offset").getAsJsonArray();
        return new IconBounds(markerFeature.getNumberProperty("icon_width").intValue(),
                markerFeature.getNumberProperty("icon_height").intValue(),
                asJsonArray.get(0).getAsFloat(), asJsonArray.get(1).getAsFloat());
    }
}
