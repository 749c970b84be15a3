package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.model.ClientFeedUnitEdge;

/**
 * Finds a stored feed edge by its key, so a fetched story can reuse the stored copy.
 */
public interface FeedEdgeCache {
    /** The stored edge of the feed type under the key (a cache key or a story id), or null. */
    ClientFeedUnitEdge findEdge(FeedType feedType, String key);
}
