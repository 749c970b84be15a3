/*
 * Carries a batch of stories to the coordinator's listener when run.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * Hands the stories to show to the coordinator's listener on the UI thread.
 */
public final class StoriesToUiRunnable implements Runnable {
    private final FeedDataLoaderCoordinatorImpl coordinator;
    private final int source;
    private final ImmutableList stories;
    private final int position;

    public StoriesToUiRunnable(FeedDataLoaderCoordinatorImpl coordinator, int source, ImmutableList stories, int position) {
        this.coordinator = coordinator;
        this.source = source;
        this.stories = stories;
        this.position = position;
    }

    @Override
    public void run() {
        // The listener is read when run() executes, not when the task is built.
        coordinator.listener.onStoriesReady(source, stories, position);
    }
}
