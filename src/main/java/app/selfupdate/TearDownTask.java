/*
 * On run, clears the story pools of the coordinator's worker first and then dispatches a reset
 * event, so the state machine resets with empty pools.
 */
package app.selfupdate;

/** Empties the worker's pools and resets it when the loader is torn down. */
public final class TearDownTask implements Runnable {
    public final DataCoordinator coordinator;

    public TearDownTask(DataCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void run() {
        StoryCollectionWorker worker = coordinator.workerController;
        worker.storyPools.clearEntries();
        worker.stateMachine.dispatch(new WorkerResetEvent());
    }
}
