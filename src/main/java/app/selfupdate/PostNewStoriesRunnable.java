/*
 * Carries a story list to the coordinator's listener when it runs. It calls the listener directly,
 * so whoever posts it must run it on the UI thread.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * Tells the coordinator's listener, on the UI thread, of stories new to the feed's collection.
 */
public final class PostNewStoriesRunnable implements Runnable {
    private final FeedDataLoaderCoordinatorImpl coordinator;
    private final ImmutableList stories;

    public PostNewStoriesRunnable(FeedDataLoaderCoordinatorImpl coordinator, ImmutableList stories) {
        this.coordinator = coordinator;
        this.stories = stories;
    }

    @Override
    public void run() {
        // The listener is read at run time rather than at construction.
        coordinator.listener.onNewStories(stories);
    }
}
