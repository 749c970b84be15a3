/*
 * Holds one coordinator, set at construction and never replaced; it is the object's only state.
 */
package app.selfupdate;

/**
 * The fresh stories a feed screen shows, as its controller holds them: the data loader
 * coordinator that loads them.
 */
public class FreshFeedCache {
    public final FeedDataLoaderCoordinatorImpl coordinator;

    public FreshFeedCache(FeedDataLoaderCoordinatorImpl coordinator) {
        this.coordinator = coordinator;
    }
}
