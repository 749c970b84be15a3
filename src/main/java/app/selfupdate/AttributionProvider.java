/*
 * A fixed set of four constants; UNKNOWN is the only one that does not name a provider.
 */
package app.selfupdate;

/** A provider of the map's data, credited under the map. */
public enum AttributionProvider {
    HERE,
    MAPBOX,
    OSM,
    UNKNOWN
}
