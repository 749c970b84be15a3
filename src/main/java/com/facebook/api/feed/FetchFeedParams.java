/*
 * Copies a FetchFeedParamsBuilder into final fields once, in the constructor. Several values fall
 * back to a second builder field when the first is unset, and a few are stored twice under two
 * names. Later changes to the builder's fields do not reach a built instance, but the
 * ImmutableList fields point at the builder's lists directly.
 */
package com.facebook.api.feed;

import app.selfupdate.CachePolicy;
import app.selfupdate.FeedInsertPosition;
import app.selfupdate.FeedSourceType;
import app.selfupdate.FetchFeedParamsBuilder;
import app.selfupdate.FetchMode;
import app.selfupdate.FetchReason;
import app.selfupdate.Freshness;
import app.selfupdate.SortMode;

import com.facebook.api.feedtype.FeedType;
import com.facebook.common.callercontext.CallerContext;
import com.facebook.feed.freshfeed.skipmaterialization.ClientEdgeMetaData;
import com.google.common.collect.ImmutableList;

/**
 * The parameters of one feed page fetch, built by {@link FetchFeedParamsBuilder}: which feed,
 * where in it (cursors), how many stories, why, and what the client sends along (recent views,
 * cached stories). A0F, A0N, A0M and A02 are the same values under the names the feed database
 * reads.
 */
public final class FetchFeedParams {
    public final FeedType feedType;
    public final FeedType A0F;
    public final String beforeCursor;
    /** The head cursor: a refresh of the stories before it. */
    public final String A0N;
    public final String afterCursor;
    public final int fetchSize;
    public final int firstPageCount;
    public final FetchReason fetchReason;
    /**
     * Always equal to fetchReason; both read the builder's fetchReason.
     */
    public final FetchReason fetchCause;
    public final boolean isPrefetch;
    /**
     * Derived from isPrefetch and never set directly: PREFETCH when it is true, FRESH otherwise.
     */
    public final FetchMode A02;
    public final Freshness dataFreshness;
    public final CachePolicy cachePolicy;
    public final FeedFetchContext viewContext;
    public final String feedStyle;
    public final int imageWidth;
    public final int imageHeight;
    public final String sessionId;
    public final boolean isColdStart;
    public final int storyCount;
    public final int adCount;
    public final FeedSourceType requestSource;
    public final boolean isBackground;
    public final String rankingContext;
    public final boolean excludeSeen;
    public final CallerContext callerContext;
    /** The surface the fetch is for when it is not the feed itself; the feed's listeners are then not told. */
    public final String surface;
    public final String A0M;
    public final String tracingId;
    public final String queryVariant;
    public final String clientQueryId;
    public final boolean useFullListQuery;
    public final ImmutableList cachedAdIds;
    public final ImmutableList<ClientEdgeMetaData> cachedEdgeMetaData;
    public final ImmutableList<Vpv> recentVpvs;
    public final ImmutableList recentCommentVpvs;
    public final ImmutableList<Vpv> prefetchVpvs;
    public final ImmutableList<String> prefetchCommentIds;
    public final Boolean endOfFeedOptOut;
    public final Integer remainingStoryCount;
    public final String endOfFeedToken;
    public final boolean allowPinnedDummyStories;
    public final String refreshModeOverride;
    public final boolean enableProfiling;
    public final SortMode sortMode;
    public final FeedInsertPosition unseenState;

    /**
     * Each field is assigned exactly once; the constructor reads the builder but never changes it.
     */
    public FetchFeedParams(FetchFeedParamsBuilder builder) {
        this.feedType = builder.feedType;
        this.A0F = builder.feedType;
        this.beforeCursor = builder.beforeCursor;
        this.A0N = builder.beforeCursor;
        // The builder's afterCursor wins; endCursor is used only when afterCursor is null, and
        // both null leaves this null.
        this.afterCursor = builder.afterCursor != null ? builder.afterCursor : builder.endCursor;
        // Only a positive pageSize is used: pageSize 20 gives 20, while pageSize 0 or -1 with
        // fetchSize 10 gives 10.
        this.fetchSize = builder.pageSize > 0 ? builder.pageSize : builder.fetchSize;
        this.firstPageCount = builder.firstPageCount;
        this.fetchReason = builder.fetchReason;
        this.fetchCause = builder.fetchReason;
        this.isPrefetch = builder.isPrefetch;
        this.A02 = builder.isPrefetch ? FetchMode.PREFETCH : FetchMode.FRESH;
        // Without dataFreshness, the builder's freshness constant maps to the Freshness constant
        // of the same name; a name missing from Freshness throws IllegalArgumentException, and a
        // null freshness throws NullPointerException.
        this.dataFreshness = builder.dataFreshness != null ? builder.dataFreshness : Freshness.valueOf(builder.freshness.name());
        this.cachePolicy = builder.cachePolicy;
        // An unset viewContext falls back to fetchContext; both may still be null.
        this.viewContext = builder.viewContext != null ? builder.viewContext : builder.fetchContext;
        this.feedStyle = builder.feedStyle;
        this.imageWidth = builder.imageWidth;
        this.imageHeight = builder.imageHeight;
        this.sessionId = builder.sessionId;
        this.isColdStart = builder.isColdStart;
        this.storyCount = builder.storyCount;
        this.adCount = builder.adCount;
        // Prefers the builder's requestSource and otherwise uses feedSource.
        this.requestSource = builder.requestSource != null ? builder.requestSource : builder.feedSource;
        this.isBackground = builder.isBackground;
        this.rankingContext = builder.rankingContext;
        this.excludeSeen = builder.excludeSeen;
        this.callerContext = builder.callerContext;
        this.surface = builder.surface;
        // A0M mirrors surface, as A0F mirrors feedType and A0N the before cursor, so readers of
        // either name see one value.
        this.A0M = builder.surface;
        this.tracingId = builder.tracingId;
        this.queryVariant = builder.queryVariant;
        this.clientQueryId = builder.clientQueryId;
        this.useFullListQuery = builder.useFullListQuery;
        // The lists are referenced as given, not copied; null stays null.
        this.cachedAdIds = builder.cachedAdIds;
        this.cachedEdgeMetaData = builder.cachedEdgeMetaData;
        this.recentVpvs = builder.recentVpvs;
        this.recentCommentVpvs = builder.recentCommentVpvs;
        this.prefetchVpvs = builder.prefetchVpvs;
        this.prefetchCommentIds = builder.prefetchCommentIds;
        // endOfFeedOptOut and remainingStoryCount are boxed, so null is a possible value separate
        // from false or 0.
        this.endOfFeedOptOut = builder.endOfFeedOptOut;
        this.remainingStoryCount = builder.remainingStoryCount;
        this.endOfFeedToken = builder.endOfFeedToken;
        this.allowPinnedDummyStories = builder.allowPinnedDummyStories;
        this.refreshModeOverride = builder.refreshModeOverride;
        this.enableProfiling = builder.enableProfiling;
        this.sortMode = builder.sortMode;
        this.unseenState = builder.unseenState;
    }
}
