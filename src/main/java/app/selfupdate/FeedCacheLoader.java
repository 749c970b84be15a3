package app.selfupdate;

/**
 * Loads the stored feed, off the main thread, before the feed asks for it.
 */
public interface FeedCacheLoader {
    /** The stored edges. */
    Object load();
}
