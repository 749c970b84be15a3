/*
 * Holds the state of one loader setup: the unit collection, listeners, feed type and load stats it
 * is given, fetch params built from that feed type alone, and a pending offline posts loader made
 * from the session itself. The mutable fields carry flags, the next sort key and page info between
 * batches. clearReasonFor turns a fetch reason into the number the collection logs a clear with.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedParams;
import com.facebook.api.feedtype.FeedType;
import com.facebook.graphql.model.GraphQLPageInfo;
import com.facebook.inject.APAProviderShape0S0000000;

/**
 * One setup of a feed loader, from initialize to teardown: what it adds to the loader's unit
 * collection, the sort keys it gives, whether the next batch replaces the stories shown, and the
 * empty-feed placeholder. {@link #listener} is the live feed's hold on it.
 */
public final class FeedLoadSession {
    /** The sort key character the first story after a refresh takes; later ones count down. */
    static final int FIRST_SORT_CHAR = 561;

    public final ScopeState scope;
    public final FeedPage unitCollection;
    public final FeedLoaderListener listeners;
    public final FeedType feedType;
    public final DbSession loadStats;
    public final FetchFeedParams fetchParams;
    public final PendingOfflinePostsLoader pendingLoader;
    /** Client-side injected units go before the first stories (nothing sets it). */
    public boolean injectionEnabled;
    /** An empty feed shows the no-content unit (nothing sets it). */
    public boolean placeholderEnabled;
    /**
     * The field is volatile, so a listener written on one thread is seen by reads on another.
     */
    public volatile LiveFeedListener listener;
    public boolean needsRefresh;
    /** Whether a network fetch was still running when the batch came. */
    public boolean networkFetchPending;
    public boolean placeholderShown;
    public int nextSortChar = FIRST_SORT_CHAR;
    public GraphQLPageInfo pageInfo;

    public FeedLoadSession(APAProviderShape0S0000000 provider, FeedPage unitCollection, FeedLoaderListener listeners, FeedType feedType,
            DbSession loadStats, InjectProvider perfLoggerProvider) {
        this.scope = new ScopeState(40, provider);
        this.unitCollection = unitCollection;
        this.listeners = listeners;
        this.feedType = feedType;
        this.loadStats = loadStats;
        // Only the feed type is set on the builder; every other fetch param keeps the builder's
        // default.
        FetchFeedParamsBuilder params = new FetchFeedParamsBuilder();
        params.feedType = feedType;
        this.fetchParams = params.build();
        // This is assigned last, so every final field above is set when the loader receives this
        // session.
        this.pendingLoader = new PendingOfflinePostsLoader(this);
    }

    /** The reason a refresh clears the collection for, as the collection logs it. */
    public static int clearReasonFor(FetchReason reason) {
        // null maps to 0, the four named reasons map to 1 through 4 in the order below, and any
        // other reason maps to 5; for example, TAB_CLICK gives 2.
        if (reason == null) {
            return 0;
        }
        switch (reason) {
            case PULL_TO_REFRESH:
                return 1;
            case TAB_CLICK:
                return 2;
            case BACK_BUTTON_MANUAL:
                return 3;
            case WARM_START:
                return 4;
            default:
                return 5;
        }
    }
}
