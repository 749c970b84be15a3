/*
 * Delivers network stories to the coordinator's StoryCollectionWorker. run first adds the stories
 * to the worker, then dispatches a StoryPoolEvent to the worker's state machine with the fetch
 * cause and page info.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** Puts stories from the network into the worker's pools and tells the worker with the page info. */
public final class NetworkStoriesTask implements Runnable {
    public final DataCoordinator coordinator;
    public final ImmutableList stories;
    public final NetworkStoriesResult result;

    public NetworkStoriesTask(DataCoordinator coordinator, ImmutableList stories, NetworkStoriesResult result) {
        this.coordinator = coordinator;
        this.stories = stories;
        this.result = result;
    }

    @Override
    public void run() {
        StoryCollectionWorker worker = coordinator.workerController;
        StoryCollectionWorker.addStories(worker, stories);
        // This comes after the add, so the state machine gets the event only once the stories are
        // already pooled.
        worker.stateMachine.dispatch(new StoryPoolEvent(result.request.getFetchCause(), result.pageInfo));
    }
}
