/*
 * Holds only a reference to its playback controller and defines no behavior of its own.
 */
package app.selfupdate;

/** One of the player tasks a controller keeps in its task list. */
public final class DebugOverlayListener {
    private final PlaybackControllerImpl controller;

    public DebugOverlayListener(PlaybackControllerImpl controller) {
        this.controller = controller;
    }
}
