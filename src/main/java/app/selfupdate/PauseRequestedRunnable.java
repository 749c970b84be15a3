/*
 * A queued check that moves the controller to PAUSED once its player is no longer playing.
 */
package app.selfupdate;

/** After a pause request, moves the controller to PAUSED once its player stopped playing. */
public final class PauseRequestedRunnable implements Runnable {
    private final PlaybackControllerImpl controller;

    public PauseRequestedRunnable(PlaybackControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Both conditions are checked when the runnable runs, not when it was posted, so a state
        // that changed in between, or a player still playing, is left alone.
        if (this.controller.mState == PlaybackState.ATTEMPT_TO_PAUSE && !this.controller.mRichVideoPlayer.isPlaying()) {
            PlaybackControllerImpl.setAndPostPlayerStateChanged(this.controller, PlaybackState.PAUSED, this.controller.mEventTriggerType);
        }
    }
}
