package app.selfupdate;

/**
 * A plain stand-in for the camera library's transcoder that lets the renderer factory run; it
 * encodes nothing.
 */
public final class Transcoder {
}
