package app.selfupdate;

import javax.inject.Singleton;

/**
 * Feed cache singleton without state of its own.
 */
@Singleton
public final class AlternateStoriesCache extends FeedCacheBase {
  public volatile static AlternateStoriesCache instance = null;

  /**
   * Constructs an AlternateStoriesCache instance.
   *
   * @param cacheConfig {@link FeedCacheConfig}.
   */
  public AlternateStoriesCache(
      final FeedCacheConfig cacheConfig) {
    // All behavior comes from FeedCacheBase; this class adds only its singleton slot.
    super(cacheConfig);
  }
}
