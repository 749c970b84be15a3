package app.selfupdate;

import com.facebook.api.feed.FetchFeedResult;

/**
 * Writes fetched pages to the feed database (service 41601); a page is taken once, after which
 * its status is FINISHED.
 */
public class FeedCacheWriter {
    private final FeedDbStore store;

    public FeedCacheWriter(Injector injector) {
        this.store = FeedDbStore.getInstance(injector);
    }

    public void write(FetchFeedResult result) {
        result.status = RequestStatus.FINISHED;
        store.mutationService.insert(result);
    }
}
