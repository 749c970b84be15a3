/*
 * Holds the stories of one fetch and the position at which they are added to the collection.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** Stories of a fetch added to the collection at a position. */
public abstract class StoriesAddTask extends StoryCollectionWorkerRunnable {
    public final ImmutableList stories;
    public final int position;

    public StoriesAddTask(FeedDataLoaderCoordinatorImpl coordinator, ImmutableList stories, int position) {
        super(coordinator);
        this.stories = stories;
        this.position = position;
    }
}
