/*
 * Four Marker callbacks; the first three return a boolean result.
 */
package app.selfupdate;

public interface MarkerListener {
    public boolean onMarkerClick(Marker marker);

    public boolean onMarkerSelect(Marker marker);

    public boolean onMarkerLongPress(Marker marker);

    public void onMarkerChanged(Marker marker);
}
