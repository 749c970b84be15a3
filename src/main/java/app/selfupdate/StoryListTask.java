/*
 * Abstract worker task holding a fetch request, the raw list of stories it returned and the insert
 * position. The coordinator goes to StoryCollectionWorkerRunnable, and subclasses define what
 * runs.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** Stories a network request returned, added at a position; the request's end state follows. */
public abstract class StoryListTask extends StoryCollectionWorkerRunnable {
    public final FeedFetchRequest request;
    public final ImmutableList stories;
    public final int position;

    public StoryListTask(FeedDataLoaderCoordinatorImpl coordinator, FeedFetchRequest request, ImmutableList stories, int position) {
        super(coordinator);
        this.request = request;
        this.stories = stories;
        this.position = position;
    }
}
