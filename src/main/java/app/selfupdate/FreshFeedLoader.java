/*
 * Fixes the storage holder at construction, for subclasses; everything else is inherited from
 * FeedFetchSession.
 */
package app.selfupdate;

/**
 * A fresh feed loader whose stories can be found by the feed edge resolver: it runs one fetch at
 * a time and holds its stories in {@link #storageHolder}.
 */
public abstract class FreshFeedLoader extends FeedFetchSession {
    public final FreshFeedStorageHolder storageHolder;

    protected FreshFeedLoader(FreshFeedStorageHolder storageHolder) {
        this.storageHolder = storageHolder;
    }
}
