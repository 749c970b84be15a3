/*
 * A checked exception with a fixed message, so callers must catch it or declare it.
 */
package app.selfupdate;

/**
 * The file to stitch holds no video track.
 */
public final class NoVideoTrackException extends Exception {
    public NoVideoTrackException() {
        super("No video track");
    }
}
