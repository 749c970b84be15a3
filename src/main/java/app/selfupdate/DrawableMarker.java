package app.selfupdate;

/**
 * Entry of the drawable LRU cache marking that an XML drawable id has been loaded once.
 */
public final class DrawableMarker {
}
