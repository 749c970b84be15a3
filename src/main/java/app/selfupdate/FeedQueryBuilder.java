/*
 * Builds a GraphQL query for the news feed from a feed type and fetch reason. buildQuery creates
 * query 359 and adds, in order, the feed parameters, the render size read from the screen's
 * display metrics, and fixed media settings. The assisted constructor looks up a Context for the
 * render size. The feed-type-only constructor sets the reason to cache-only and leaves the context
 * null, so an instance built with it cannot add render parameters.
 */
package app.selfupdate;

import android.content.Context;
import android.util.DisplayMetrics;

import com.facebook.api.feedtype.FeedType;
import com.facebook.graphql.query.GraphQLQueryString;
import com.facebook.inject.AssistedProvider;

/**
 * Builds the news feed query (number 359) of a feed type and fetch reason: the feed's parameters,
 * the size its images are rendered at (from the screen) and the media it asks for. Built with a
 * feed type alone, it describes a load of the stored feed of that type (its age limit) instead.
 */
public final class FeedQueryBuilder {
    public static final int NEWS_FEED_QUERY = 359;

    public final FeedType feedType;
    private final FeedFetchReason fetchReason;
    private final Context context;
    public long maxAgeMs;
    public long maxAgeHours;

    public FeedQueryBuilder(AssistedProvider provider, FeedType feedType, FeedFetchReason fetchReason) {
        this.feedType = feedType;
        this.fetchReason = fetchReason;
        // The Context comes from lookup 41298; addRenderParams reads the screen through it.
        this.context = (Context) ServiceLocator.lookup(-1, 41298, provider);
    }

    public FeedQueryBuilder(FeedType feedType) {
        this.feedType = feedType;
        // With no context, addRenderParams and therefore buildQuery need an instance from the
        // first constructor.
        this.fetchReason = FetchReason.CACHE_ONLY;
        this.context = null;
    }

    public void addFeedParams(GraphQLParams query, FeedType feedType, FeedFetchReason fetchReason) {
        query.setParam("feed_type", feedType.getTypeKey());
        // The reason is sent by its name() text rather than by a number.
        query.setParam("fetch_reason", fetchReason.name());
    }

    public void addRenderParams(GraphQLParams query) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // widthPixels and heightPixels are the whole display in physical pixels, and density is
        // the scale over 160 dpi, for example 2.0 on a 320 dpi screen.
        query.setParam("image_width", metrics.widthPixels);
        query.setParam("image_height", metrics.heightPixels);
        query.setParam("screen_density", metrics.density);
    }

    public void addMediaParams(GraphQLParams query) {
        // These values never change: JPEG images, with video enabled.
        query.setParam("media_type", "image/jpeg");
        query.setParam("video_enabled", true);
    }

    /** The news feed query with every parameter set. */
    public GraphQLParams buildQuery() {
        GraphQLParams query = new GraphQLQueryString(NEWS_FEED_QUERY);
        // Each step writes its own parameter names, so the order only matters if two steps were to
        // set the same name.
        addFeedParams(query, feedType, fetchReason);
        addRenderParams(query);
        addMediaParams(query);
        return query;
    }
}
