/*
 * A worker runnable bound to the coordinator that also carries a story list and a count. Both are
 * fixed at construction, and all behavior comes from the base class.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

public final class FeedDataLoaderCoordinatorImpl9 extends StoryCollectionWorkerRunnable {
    public static final String __redex_internal_original_name = "com.facebook.feed.freshfeed.FeedDataLoaderCoordinatorImpl$9";
    public final ImmutableList stories;
    public final int count;

    public FeedDataLoaderCoordinatorImpl9(FeedDataLoaderCoordinatorImpl feedDataLoaderCoordinatorImpl, ImmutableList immutableList, int i) {
        super(feedDataLoaderCoordinatorImpl);
        this.stories = immutableList;
        this.count = i;
    }
}
