/*
 * Bus subscriber that names PauseEvent as its event type and passes each delivered event, cast to
 * PauseEvent, to PlaybackStateTracker.updateState for its tracker.
 */
package app.selfupdate;

public final class PlayerStateEventListener extends PlayerEventSubscriber {
    public final PlaybackStateTracker tracker;

    public PlayerStateEventListener(PlaybackStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public Class getEventType() {
        return PauseEvent.class;
    }

    @Override
    public void onEvent(BusEvent event) {
        PlaybackStateTracker.updateState(this.tracker, (PauseEvent) event);
    }
}
