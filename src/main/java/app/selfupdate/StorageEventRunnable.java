/*
 * Dispatches a story pool event to the worker's state machine. The event carries whatever
 * fetchCause holds when run() executes.
 */
package app.selfupdate;

/** Tells the story collection worker that the stored stories are in, for the last cause set. */
public final class StorageEventRunnable implements Runnable {
    public final DataCoordinator coordinator;
    /**
     * Read at run time rather than at construction, so setting it after posting still counts; it
     * is null if never set.
     */
    public FetchCause fetchCause;

    public StorageEventRunnable(DataCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void run() {
        coordinator.workerController.stateMachine.dispatch(new StoryPoolEvent(fetchCause, null));
    }
}
