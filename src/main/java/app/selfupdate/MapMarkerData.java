/*
 * A value holder for one place's marker before it becomes a GeoJSON feature; longitude comes
 * before latitude in both the fields and the constructor, the order GeoJSON uses for coordinates.
 */
package app.selfupdate;

/** A place's marker for a vector map, before it is made a GeoJSON feature. */
public final class MapMarkerData {
    public final Object place;
    public final String id;
    public final String name;
    public final MarkerIconPair icons;
    public final double longitude;
    public final double latitude;

    public MapMarkerData(Object place, String id, String name, MarkerIconPair icons, double longitude, double latitude) {
        this.place = place;
        this.id = id;
        this.name = name;
        this.icons = icons;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
