/*
 * Constructing one calls IconFactory.defaultIcon once and discards the result.
 */
package app.selfupdate;

/** Readies what a map draws first before its map is made: the default marker icon. */
public final class MapPreloader {
    public MapPreloader() {
        IconFactory.defaultIcon();
    }
}
