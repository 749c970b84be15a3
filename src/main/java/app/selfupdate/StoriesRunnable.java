/*
 * Adds nothing to StoriesAddTask; it only fills in the coordinator, stories and position.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** What the coordinator posts with stories of a fetch to add at a position. */
public final class StoriesRunnable extends StoriesAddTask {
    public StoriesRunnable(FeedDataLoaderCoordinatorImpl coordinator, ImmutableList stories, int position) {
        super(coordinator, stories, position);
    }
}
