/*
 * Holds only a reference to its controller, which is set once at construction.
 */
package app.selfupdate;

/** One of the player tasks a controller keeps in its task list. */
public final class BufferingListener {
    private final PlaybackControllerImpl controller;

    public BufferingListener(PlaybackControllerImpl controller) {
        this.controller = controller;
    }
}
