/*
 * A thin subclass of StoryListTask. It passes the coordinator, the request that fetched the
 * stories, the stories and the position to the parent.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** What the coordinator posts with the stories a network request returned, to add at a position. */
public final class NewStoriesRunnable extends StoryListTask {
    public NewStoriesRunnable(FeedDataLoaderCoordinatorImpl coordinator, FeedFetchRequest request, ImmutableList stories, int position) {
        super(coordinator, request, stories, position);
    }
}
