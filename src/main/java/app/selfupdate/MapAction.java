package app.selfupdate;

/**
 * Something to do to a map once it exists, such as adding a marker.
 */
public interface MapAction {
    void addTo(MapEventSource map);
}
