/*
 * On each run, dispatches one new TailEvent with the stored cause into the coordinator's worker
 * state machine, so every run sends a fresh event.
 */
package app.selfupdate;

/** Asks the story collection worker for more stories. */
public final class TailFetchTask implements Runnable {
    public final DataCoordinator coordinator;
    public final FetchCause fetchCause;

    public TailFetchTask(DataCoordinator coordinator, FetchCause fetchCause) {
        this.coordinator = coordinator;
        this.fetchCause = fetchCause;
    }

    @Override
    public void run() {
        coordinator.workerController.stateMachine.dispatch(new TailEvent(fetchCause));
    }
}
