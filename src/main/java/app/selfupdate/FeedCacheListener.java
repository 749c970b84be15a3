package app.selfupdate;

/**
 * Answers where a fetched story stands in the feed cache, by the key that dedupes it.
 */
public interface FeedCacheListener {
    /** The story's position in cache order, -1 when it is not cached. */
    int getPosition(String dedupKey);

    /** Whether the story is cached and was valid when recorded. */
    boolean isCached(String dedupKey);
}
