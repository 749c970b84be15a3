/*
 * An immutable fetch request built in one of two ways. From a FeedFetchParamsBuilder it describes
 * a session's network or positioned fetch; from a FeedQueryBuilder it describes a cache-only
 * database load tagged db_load. Each constructor passes the shared fields to FeedRequest and fills
 * the rest, leaving the other path's fields at zero or null. sortMode and method are the same for
 * every request.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.google.common.collect.ImmutableList;

/**
 * One fresh feed request: a database load or a network fetch of a session. {@link #requestId} and
 * {@link #sessionId} are the session's number, {@link #key} names the kind of fetch (its tag),
 * {@link #kind} is 1 for a fetch placed at a position, {@link #count} the client-cached stories
 * it sends along.
 */
public final class FeedFetchRequest extends FeedRequest {
    public final int requestId;
    public final int sessionId;
    public final String key;
    public final FeedSource source;
    public final String cursor;
    public final int position;
    public final int kind;
    public final int count;
    public final FeedFetchParams fetchParams;
    public final ImmutableList clientCachedStories;
    public final ImmutableList adStories;
    public final long startTimeMs;
    public final long timeout;
    public final long deadline;
    /** The oldest stored stories a database load reads, in ms; 0 for any age. */
    public final long maxAgeMs;
    public final SortMode sortMode = SortMode.DEFAULT;
    public final FeedFetchMethodRef method = FeedFetchMethodRef.NEWS_FEED;

    public FeedFetchRequest(FeedFetchParamsBuilder builder) {
        super(builder.sessionId, builder.feedType, builder.fetchReason, builder.tag, builder.wallTime, builder.monotonicTime);
        this.requestId = builder.sessionId;
        this.sessionId = builder.sessionId;
        // With no tag, the key falls back to the fetch reason's toString().
        this.key = builder.tag != null ? builder.tag : String.valueOf(builder.fetchReason);
        this.source = builder.source;
        this.cursor = builder.cursor;
        this.position = builder.position;
        // Position 0 already counts: position 0 gives kind 1, and the default -1 gives kind 0.
        this.kind = builder.position >= 0 ? 1 : 0;
        // A null list counts as 0.
        this.count = builder.clientCachedStories == null ? 0 : builder.clientCachedStories.size();
        this.fetchParams = builder.fetchParams;
        this.clientCachedStories = builder.clientCachedStories;
        this.adStories = builder.adStories;
        this.startTimeMs = builder.wallTime;
        this.timeout = builder.timeout;
        this.deadline = builder.deadline;
        // Builder requests never limit the age of stored stories.
        this.maxAgeMs = 0;
    }

    /** A database load of the feed type, of stories at most the builder's age. */
    public FeedFetchRequest(FeedQueryBuilder builder) {
        // Session 0, the CACHE_ONLY reason and zeroed times, so nothing from a network session
        // carries over.
        super(0, builder.feedType, FetchReason.CACHE_ONLY, "db_load", 0, 0);
        this.requestId = 0;
        this.sessionId = 0;
        this.key = "db_load";
        this.source = FeedSource.DEFAULT;
        this.cursor = null;
        this.position = -1;
        this.kind = 0;
        this.count = 0;
        this.fetchParams = null;
        this.clientCachedStories = null;
        this.adStories = null;
        this.startTimeMs = 0;
        this.timeout = 0;
        this.deadline = 0;
        // A positive maxAgeMs wins; otherwise hours are converted. For example, 6 hours gives 6 ×
        // 3600000 = 21600000 ms, and 0 hours gives 0, meaning any age. The L suffix makes the
        // product a long, so large hour counts don't overflow an int.
        this.maxAgeMs = builder.maxAgeMs > 0 ? builder.maxAgeMs : builder.maxAgeHours * 3600000L;
    }

}
