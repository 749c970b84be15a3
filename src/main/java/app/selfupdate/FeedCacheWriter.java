/*
 * Hands each fetched page to the shared FeedDbStore's mutation service for insertion. The store is
 * resolved once, at construction.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedResult;

/**
 * Writes fetched pages to the feed database (service 41601).
 */
public class FeedCacheWriter {
    private final FeedDbStore store;

    public FeedCacheWriter(Injector injector) {
        this.store = FeedDbStore.getInstance(injector);
    }

    public void write(FetchFeedResult result) {
        store.mutationService.insert(result);
    }
}
