package app.selfupdate;

/** One of the player tasks a controller keeps in its task list. */
public final class AudioStateListener {
    private final PlaybackControllerImpl controller;

    public AudioStateListener(PlaybackControllerImpl controller) {
        this.controller = controller;
    }
}
