/*
 * Carries a database supplier into FeedCacheBase, which copies it. The alternate stories cache is
 * given the home cache's supplier this way.
 */
package app.selfupdate;

/**
 * What a feed cache is built on: the feed database it reads.
 */
public final class FeedCacheConfig {
    public final DatabaseSupplier databaseSupplier;

    public FeedCacheConfig(DatabaseSupplier databaseSupplier) {
        this.databaseSupplier = databaseSupplier;
    }
}
