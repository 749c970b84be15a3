/*
 * Keeps the database supplier taken from its config. FeedDbStore opens the feed database through
 * this supplier for every query and delete.
 */
package app.selfupdate;

/**
 * A feed cache: reads the stored feed from the feed database of its config. The home and
 * alternate stories caches are feed caches with their own singleton slots.
 */
public class FeedCacheBase {
    public final DatabaseSupplier databaseSupplier;

    public FeedCacheBase(FeedCacheConfig config) {
        this.databaseSupplier = config.databaseSupplier;
    }
}
