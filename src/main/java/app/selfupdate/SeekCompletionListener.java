package app.selfupdate;

/** One of the player tasks a controller keeps in its task list. */
public final class SeekCompletionListener {
    private final PlaybackControllerImpl controller;

    public SeekCompletionListener(PlaybackControllerImpl controller) {
        this.controller = controller;
    }
}
