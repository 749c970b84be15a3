/*
 * Mutable fields with defaults (DEFAULT source, NEWS_FEED, INITIALIZATION, position -1) that
 * callers overwrite before passing the builder to FeedFetchRequest, which reads each field once.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.google.common.collect.ImmutableList;

/**
 * Builds a {@link FeedFetchRequest}: which feed, why, from where (a cursor or a position), in
 * which session, and what goes with it.
 */
public final class FeedFetchParamsBuilder {
    public FeedSource source = FeedSource.DEFAULT;
    public String tag;
    public FeedType feedType = FeedType.NEWS_FEED;
    public FeedFetchParams fetchParams;
    public FetchReason fetchReason = FetchReason.INITIALIZATION;
    /** The position the fetched stories go to; -1 for none. */
    public int position = -1;
    public String cursor;
    public long wallTime;
    public long monotonicTime;
    public long timeout;
    public long deadline;
    public int sessionId;
    /**
     * May stay null; FeedFetchRequest then counts zero cached stories.
     */
    public ImmutableList clientCachedStories;
    public ImmutableList adStories;
}
