/*
 * Both flags start false and are public, so callers set them directly; the controller reference is
 * fixed at construction.
 */
package app.selfupdate;

/** Whether the controller's bound video has started and shown its first frame. */
public final class PlayerStateCallback {
    private final PlaybackControllerImpl controller;
    public boolean hasStarted;
    public boolean hasRendered;

    public PlayerStateCallback(PlaybackControllerImpl controller) {
        this.controller = controller;
    }
}
