/*
 * Gives every marker the same bounds, 20 by 20 with offsets 5 and 5, whatever the feature holds.
 */
package app.selfupdate;

import com.mapbox.geojson.Feature;

public final class DefaultIconBoundsProvider implements IconBoundsProvider {
    @Override
    public IconBounds getIconBounds(Feature markerFeature) {
        return new IconBounds(20, 20, 5.0f, 5.0f);
    }
}
