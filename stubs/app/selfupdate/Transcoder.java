package app.selfupdate;

/**
 * Stand-in for the camera library's transcoder that a renderer can hand its frames to. No codec
 * runs here: a plain stand-in that lets the renderer factory run.
 */
public final class Transcoder {
}
