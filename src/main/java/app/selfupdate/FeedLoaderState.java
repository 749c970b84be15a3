/*
 * Base state holding the feed's story manager, fixed at construction, for the coordinator's story
 * collection work.
 */
package app.selfupdate;

/**
 * What a feed's data loader coordinator runs its story collection work on: the feed's story
 * manager.
 */
public abstract class FeedLoaderState {
    public final FeedStoryManager storyManager;

    protected FeedLoaderState(FeedStoryManager storyManager) {
        this.storyManager = storyManager;
    }
}
