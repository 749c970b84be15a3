/*
 * Two callbacks that each return a View for a given Marker.
 */
package app.selfupdate;

import android.view.View;

public interface InfoWindowAdapter {
    public View getInfoWindow(Marker marker);

    public View getInfoContents(Marker marker);
}
