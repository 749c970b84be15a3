/*
 * Reacts to stories arriving from the feed loader by writing one log line with the number of
 * stories.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedResult;

/** Logs the stories the news feed loader adds, for the live feed (service 41624). */
public class LiveFeedLoadListener extends FeedLoaderListener {
    /**
     * Built once from the injector and reused for every logger lookup.
     */
    private final ScopeState scope;

    public LiveFeedLoadListener(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }

    /**
     * Only the size of the result's A02 list is logged, and the other arguments are not read.
     * result is dereferenced with no check, so it must not be null.
     */
    @Override
    public void onStoriesLoaded(boolean fromNetwork, FetchFeedResult result, Integer status, Throwable error, int position) {
        ((FeedLogger) ServiceLocator.get(0, 41610, scope)).logWithValue("LiveFeedLoadListener", "stories loaded", "count",
                String.valueOf(result.A02.size()));
    }
}
