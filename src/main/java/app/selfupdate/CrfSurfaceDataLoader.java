/*
 * Extends the shared story loader without changing its wiring: the constructor only forwards its
 * dependencies, and the one override turns an event with no transition into a log entry instead of
 * acting on it.
 */
package app.selfupdate;

import android.content.Context;

/**
 * The story loader of a client-ranked feed surface (see {@link StoryDataLoader}); an event its
 * state machine has no transition for is logged and dropped.
 */
public final class CrfSurfaceDataLoader extends StoryDataLoader {
    public CrfSurfaceDataLoader(Context context, StoryEmitter storyEmitter, AdPositionHelper adPositionHelper,
            FeedConfig feedConfig, AnalyticsLogger4 logger, NetworkController networkController,
            PrefetchRequester prefetchRequester) {
        super(context, storyEmitter, adPositionHelper, feedConfig, logger, networkController, prefetchRequester);
    }

    @Override
    public void onEntryAdded(Object state, StateEvent event) {
        // The event type and current state go in as key/value pairs, and the two trailing nulls
        // fill a third pair that is not used.
        AnalyticsLogger4.logWithKeys(logger, "CSRDataLoaderImpl", "event dropped", "EventType", event.getType(),
                "CurrentState", state, null, null);
    }
}
