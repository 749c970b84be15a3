/*
 * Connects the card pager to the map's pin selection through the map view it holds.
 */
package app.selfupdate;

import androidx.viewpager.widget.ViewPager;

/**
 * Hears the recommendations map's card pager: a card swiped to selects its place's marker, and
 * the camera moves to it if it is out of view.
 */
public final class PagerPageListener implements ViewPager.OnPageChangeListener {
    public final RecommendationsMapView mapView;

    public PagerPageListener(RecommendationsMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onPageSelected(int position) {
        // Skips a missing list, a position past the list's end, and a place that is already
        // selected (compared by identity). The animate flag is set before selectMarker, so it is
        // already in place when the selection runs.
        if (mapView.places != null && position < mapView.places.size() && mapView.places.get(position) != mapView.pinManager.selectedId) {
            mapView.animateToSelection = true;
            mapView.pinManager.selectMarker(mapView.places.get(position));
        }
    }
}
