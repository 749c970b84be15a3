/*
 * A thin subclass of PushedStoriesTask. The coordinator, the stories and the insert position go
 * unchanged to the parent constructor.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** What the coordinator posts with stories pushed to the feed, to add at a position. */
public final class NewStoriesPostRunnable extends PushedStoriesTask {
    public NewStoriesPostRunnable(FeedDataLoaderCoordinatorImpl coordinator, ImmutableList stories, int position) {
        super(coordinator, stories, position);
    }
}
