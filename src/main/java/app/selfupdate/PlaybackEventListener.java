/*
 * A listener for the end of a video; the static helper only forwards the call to the listener it
 * is given.
 */
package app.selfupdate;

/**
 * Hears that a video played to its end.
 */
public interface PlaybackEventListener {
    void onVideoEnded();

    /** Tells the listener that its video ended. */
    static void onVideoEnded(PlaybackEventListener listener) {
        listener.onVideoEnded();
    }
}
