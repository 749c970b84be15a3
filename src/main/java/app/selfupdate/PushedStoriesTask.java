/*
 * Base of the collection worker tasks that carry pushed stories and the position they go in; the
 * coordinator is passed up to the parent.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** Stories pushed to the feed, added to the collection at a position. */
public abstract class PushedStoriesTask extends StoryCollectionWorkerRunnable {
    public final ImmutableList stories;
    public final int position;

    public PushedStoriesTask(FeedDataLoaderCoordinatorImpl coordinator, ImmutableList stories, int position) {
        super(coordinator);
        this.stories = stories;
        this.position = position;
    }
}
