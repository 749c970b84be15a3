/*
 * Turns the player's callbacks into controller state changes. The start of playing is handed to
 * the controller's main handler as a PlayRequestedRunnable rather than handled on the calling
 * thread. Completion and errors update the controller directly through its static helpers. An
 * error also logs a soft error and queues message 2 for the controller's RichVideoPlayerHandler,
 * which decides whether to replay.
 */
package app.selfupdate;

/**
 * Hears a controller's player: its start of playing, the video's end and player errors move the
 * controller's state.
 */
public final class RichVideoPlayerListener {
    private final PlaybackControllerImpl controller;

    public RichVideoPlayerListener(PlaybackControllerImpl controller) {
        this.controller = controller;
    }

    /** The player started playing (on a play request or a seek while playing). */
    public void onPlaying() {
        this.controller.mMainHandler.post(new PlayRequestedRunnable(this.controller));
    }

    /** The video ended: the position is its end, and the controller has played it. */
    public void onCompleted() {
        // The position is set to the duration before the PLAYED state change is posted, so
        // anything that reacts to PLAYED reads the end position.
        PlaybackControllerImpl.setLastPlayPositionSafely(this.controller, this.controller.getDuration());
        PlaybackControllerImpl.setAndPostPlayerStateChanged(this.controller, PlaybackState.PLAYED, PlayReason.COMPLETE);
    }

    /** A player error: the controller goes to ERROR, and a retry is asked of its handler. */
    public void onError(String message) {
        PlaybackControllerImpl.setAndPostPlayerStateChanged(this.controller, PlaybackState.ERROR, PlayReason.PLAYER_ERROR);
        ((RichVideoPlayerErrorLogHelper) this.controller.richVideoPlayerErrorLogHelper.get()).logSoftError("player", message, this.controller.mVideoId);
        // The retry is queued last, after the state is already ERROR, so any replay starts from
        // the error state.
        this.controller.mRichVideoPlayerHandler.sendEmptyMessage(2);
    }
}
