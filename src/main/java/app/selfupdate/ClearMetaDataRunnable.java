/*
 * Runnable that, when run, empties the cache held by the given feed state metadata handler. It
 * reads the cache at run time, not at construction.
 */
package app.selfupdate;

public final class ClearMetaDataRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.feed.protocol.ClientFeedStateMetaDataHandler$2";
    public final FeedStateMetaDataHandler handler;

    public ClearMetaDataRunnable(FeedStateMetaDataHandler feedStateMetaDataHandler) {
        this.handler = feedStateMetaDataHandler;
    }

    @Override
    public final void run() {
        this.handler.cache.clear();
    }
}
