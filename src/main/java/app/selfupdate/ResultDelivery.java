/*
 * Runnable that first adds the loaded stories to the worker's pools, then dispatches a story pool
 * event with the fetch cause.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** Puts stories loaded from storage into the worker's pools and tells the worker. */
public final class ResultDelivery implements Runnable {
    public final DataCoordinator coordinator;
    public final ImmutableList stories;
    public final FetchCause fetchCause;

    public ResultDelivery(DataCoordinator coordinator, ImmutableList stories, FetchCause fetchCause) {
        this.coordinator = coordinator;
        this.stories = stories;
        this.fetchCause = fetchCause;
    }

    @Override
    public void run() {
        StoryCollectionWorker worker = coordinator.workerController;
        // Adding before dispatching means the state machine sees the new stories when it handles
        // the event; in the other order it would act on pools that still lack them.
        StoryCollectionWorker.addStories(worker, stories);
        // The event's second argument is always null here.
        worker.stateMachine.dispatch(new StoryPoolEvent(fetchCause, null));
    }
}
