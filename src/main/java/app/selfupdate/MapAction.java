/*
 * A deferred change to a map; apply defaults to addTo, so implementers only write addTo.
 */
package app.selfupdate;

/**
 * Something to do to a map once it exists, such as adding a marker.
 */
public interface MapAction {
    void addTo(MapEventSource map);

    /** Done to the map once it exists. */
    default void apply(MapEventSource map) {
        addTo(map);
    }
}
