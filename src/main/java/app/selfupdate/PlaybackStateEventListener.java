/*
 * Bus subscriber that names PlaybackStateEvent as its event type and passes each delivered event,
 * cast to that type, to PlaybackStateTracker.updateState for its tracker.
 */
package app.selfupdate;

public final class PlaybackStateEventListener extends PlayerEventSubscriber {
    public final PlaybackStateTracker tracker;

    public PlaybackStateEventListener(final PlaybackStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public Class getEventType() {
        return PlaybackStateEvent.class;
    }

    @Override
    public void onEvent(final BusEvent event) {
        PlaybackStateTracker.updateState(this.tracker, (PlaybackStateEvent) event);
    }
}
