/*
 * A worker runnable bound to the coordinator that adds no fields or methods of its own to its base
 * class.
 */
package app.selfupdate;

public final class FeedDataLoaderCoordinatorImpl3 extends StoryCollectionWorkerRunnable {
    public static final String __redex_internal_original_name = "com.facebook.feed.freshfeed.FeedDataLoaderCoordinatorImpl$3";

    public FeedDataLoaderCoordinatorImpl3(FeedDataLoaderCoordinatorImpl feedDataLoaderCoordinatorImpl) {
        super(feedDataLoaderCoordinatorImpl);
    }
}
