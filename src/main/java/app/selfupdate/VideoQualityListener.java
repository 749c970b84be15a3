/*
 * Holds only the playback controller it was made for and defines no behaviour of its own.
 */
package app.selfupdate;

/** One of the player tasks a controller keeps in its task list. */
public final class VideoQualityListener {
    private final PlaybackControllerImpl controller;

    public VideoQualityListener(PlaybackControllerImpl controller) {
        this.controller = controller;
    }
}
