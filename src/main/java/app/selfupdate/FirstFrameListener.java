/*
 * Keeps a reference to its playback controller and declares no methods.
 */
package app.selfupdate;

/** One of the player tasks a controller keeps in its task list. */
public final class FirstFrameListener {
    private final PlaybackControllerImpl controller;

    public FirstFrameListener(PlaybackControllerImpl controller) {
        this.controller = controller;
    }
}
