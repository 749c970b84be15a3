/*
 * A mutable field bag: callers assign public fields directly, and build() hands the builder itself
 * to the FetchFeedParams constructor. The defaults describe a news feed fetch of 10 stories for
 * initialization, with default freshness, cache policy, feed source and sort mode and an unset
 * insert position. build() writes any generated query id back into the builder, so every later
 * build from the same builder carries that same id.
 */
package app.selfupdate;

import com.facebook.api.feed.FeedFetchContext;
import com.facebook.api.feed.FetchFeedParams;
import com.facebook.api.feed.Vpv;
import com.facebook.api.feedtype.FeedType;
import com.facebook.common.callercontext.CallerContext;
import com.facebook.feed.freshfeed.skipmaterialization.ClientEdgeMetaData;
import com.google.common.collect.ImmutableList;

import java.util.UUID;

/**
 * Builds the {@link FetchFeedParams} of a feed page fetch. pageSize and fetchSize, endCursor and
 * afterCursor, freshness and dataFreshness, feedSource and requestSource, fetchContext and
 * viewContext are the same setting under the names different callers use; the first of each pair
 * that is set wins. A fetch without a client query id gets a new one.
 */
public final class FetchFeedParamsBuilder {
    public FeedType feedType = FeedType.NEWS_FEED;
    public String beforeCursor;
    public String afterCursor;
    public String endCursor;
    /**
     * fetchSize starts at 10, while its partner pageSize starts at 0.
     */
    public int fetchSize = 10;
    public int pageSize;
    public int firstPageCount;
    public FetchReason fetchReason = FetchReason.INITIALIZATION;
    public boolean isPrefetch;
    public FeedFreshness freshness = FeedFreshness.DEFAULT;
    /**
     * Starts null, unlike its partner freshness, which defaults to FeedFreshness.DEFAULT.
     */
    public Freshness dataFreshness;
    public CachePolicy cachePolicy = CachePolicy.DEFAULT;
    public FeedFetchContext viewContext;
    public FeedFetchContext fetchContext;
    public String feedStyle;
    public int imageWidth;
    public int imageHeight;
    public String sessionId;
    public boolean isColdStart;
    public int storyCount;
    public int adCount;
    /**
     * Starts null, unlike its partner feedSource.
     */
    public FeedSourceType requestSource;
    public FeedSourceType feedSource = FeedSourceType.DEFAULT;
    public boolean isBackground;
    public String rankingContext;
    public boolean excludeSeen;
    public CallerContext callerContext;
    public String surface;
    public String tracingId;
    public String queryVariant;
    public String clientQueryId;
    public boolean useFullListQuery;
    public ImmutableList cachedAdIds;
    public ImmutableList<ClientEdgeMetaData> cachedEdgeMetaData;
    public ImmutableList<Vpv> recentVpvs;
    public ImmutableList recentCommentVpvs;
    public ImmutableList<Vpv> prefetchVpvs;
    public ImmutableList<String> prefetchCommentIds;
    /**
     * Boxed, so these can stay null when not set, whereas primitive fields always carry false or
     * 0.
     */
    public Boolean endOfFeedOptOut;
    public Integer remainingStoryCount;
    public String endOfFeedToken;
    public boolean allowPinnedDummyStories;
    public String refreshModeOverride;
    public boolean enableProfiling;
    public SortMode sortMode = SortMode.DEFAULT;
    public FeedInsertPosition unseenState = FeedInsertPosition.UNSET;

    public FetchFeedParams build() {
        // An id the caller set is kept. Otherwise a random UUID string is stored on this builder,
        // so a second build() reuses it instead of making a new one.
        if (clientQueryId == null) {
            clientQueryId = UUID.randomUUID().toString();
        }
        return new FetchFeedParams(this);
    }
}
