/*
 * Holds the scope and the current fresh feed loader that lookups of stored stories go through.
 */
package app.selfupdate;

import com.facebook.graphql.model.NewsFeedEdge;

/**
 * Finds the stored copy of a fetched story (service 41636): in the stories of the fresh feed
 * loader shown now, else in the feed database. Only stories with a dedup key that are not ads can
 * be reused.
 */
public class FeedEdgeResolver {
    public final ScopeState injector;
    /** The loader shown now; set while it is loaded. */
    public volatile FreshFeedLoader freshFeedLoader;

    public FeedEdgeResolver(Injector injector) {
        this.injector = new ScopeState(2, injector);
    }

    /**
     * Both checks must pass: a null dedup key or any ad gives false.
     */
    public static boolean isEligible(NewsFeedEdge edge) {
        return edge.getDedupKey() != null && !edge.isAd();
    }
}
