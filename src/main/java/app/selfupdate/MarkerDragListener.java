/*
 * Callbacks for the start, progress and end of dragging a Marker.
 */
package app.selfupdate;

public interface MarkerDragListener {
    public void onMarkerDragStart(Marker marker);

    public void onMarkerDrag(Marker marker);

    public void onMarkerDragEnd(Marker marker);
}
