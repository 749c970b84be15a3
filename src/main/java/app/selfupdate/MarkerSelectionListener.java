/*
 * Marker layer callbacks: selection changes, where selected may be null for none, and tapped map
 * features.
 */
package app.selfupdate;

import com.mapbox.geojson.Feature;

/** Hears a marker layer: which of its places is selected, and map features tapped. */
public interface MarkerSelectionListener {
    void onSelectionChanged(Object source, Object selected);

    void onFeatureClicked(Feature feature);
}
