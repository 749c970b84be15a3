/*
 * Clears the news feed loader's unit collection using the given clear mode, resets its session
 * tracker, and notifies listeners that the data changed.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

public final class FeedDataLoaderHandler1 implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.feed.data.bootstrap.FeedDataLoaderHandler$1";
    public final int clearMode;
    public final FeedDataLoaderHandler handler;

    public FeedDataLoaderHandler1(FeedDataLoaderHandler feedDataLoaderHandler, int i) {
        this.handler = feedDataLoaderHandler;
        this.clearMode = i;
    }

    @Override
    public final void run() {
        // The loader is fetched fresh from the provider at run time, not when the task is built.
        StateMachineFeedDataLoader dataLoader = ((FeedDataLoaderManager) this.handler.dataLoaderManagerProvider.get()).getLoader(FeedType.NEWS_FEED);
        int i = this.clearMode;
        dataLoader.traceEvent("clearFeedUnitCollection");
        FeedUnitCollections.clear(dataLoader.feedUnitCollection, true, i);
        dataLoader.sessionTracker.reset();
        // Listeners are notified last, after both the collection and the session tracker are
        // reset.
        dataLoader.notifyDataSetChanged();
    }
}
