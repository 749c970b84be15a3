/*
 * Keeps a matched/unmatched playback flag fed by two bus subscribers, one for PlaybackStateEvent
 * and one for PauseEvent, which the constructor registers on the dispatcher.
 */
package app.selfupdate;

public final class PlaybackStateTracker {
    public Integer playbackState;

    public PlaybackStateTracker(final PlayerEventBus dispatcher) {
        dispatcher.registerSubscribers(new PlayerEventSubscriber[]{
                new PlaybackStateEventListener(this),
                new PlayerStateEventListener(this)
        });
    }

    /**
     * Each event overwrites playbackState: a PauseEvent with TRACKED_PAUSE or a PlaybackStateEvent
     * with TRACKED_PLAYBACK gives MATCHED, and any other event or reason gives UNMATCHED.
     */
    public static void updateState(final PlaybackStateTracker tracker, final VideoPlayerEvent event) {
        boolean isPauseState = (event instanceof PauseEvent
                && ((PauseEvent) event).reason == PlayReason.TRACKED_PAUSE);
        Integer state = AbrState.UNMATCHED;
        if (isPauseState || ((event instanceof PlaybackStateEvent) && ((PlaybackStateEvent) event).reason == PlayReason.TRACKED_PLAYBACK)) {
            state = AbrState.MATCHED;
        }
        tracker.playbackState = state;
    }
}
