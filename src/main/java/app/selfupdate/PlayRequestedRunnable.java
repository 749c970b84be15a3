/*
 * Runs later, after a play request, and moves the controller to PLAYING only if it is still trying
 * to play and its player reports that it is playing.
 */
package app.selfupdate;

/** After a play request or a seek while playing, moves the controller to PLAYING once its player plays. */
public final class PlayRequestedRunnable implements Runnable {
    private final PlaybackControllerImpl controller;

    public PlayRequestedRunnable(PlaybackControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // If the state has moved on or the player hasn't started, this run changes nothing.
        if (this.controller.mState == PlaybackState.ATTEMPT_TO_PLAY && this.controller.mRichVideoPlayer.isPlaying()) {
            this.controller.playerStateCallback.hasStarted = true;
            PlaybackControllerImpl.setAndPostPlayerStateChanged(this.controller, PlaybackState.PLAYING, this.controller.mEventTriggerType);
        }
    }
}
