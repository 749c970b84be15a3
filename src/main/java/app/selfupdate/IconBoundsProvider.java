/*
 * Strategy that supplies icon size and offset for a marker feature.
 */
package app.selfupdate;

import com.mapbox.geojson.Feature;

public interface IconBoundsProvider {
    IconBounds getIconBounds(Feature markerFeature);
}
