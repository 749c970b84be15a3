/*
 * Runnable that logs the restart with its fetch cause, then sends a reset event to the
 * coordinator's worker state machine.
 */
package app.selfupdate;

/** Resets the story collection worker before a new load, so it waits for the first stories again. */
public final class RestartStateMachineRunnable implements Runnable {
    public final DataCoordinator coordinator;
    public final FetchCause fetchCause;

    public RestartStateMachineRunnable(DataCoordinator coordinator, FetchCause fetchCause) {
        this.coordinator = coordinator;
        this.fetchCause = fetchCause;
    }

    @Override
    public void run() {
        // Logged first, so the cause is recorded even if dispatching throws.
        coordinator.logger.logWithKey("CRFDataCoordinatorImpl", "restartStateMachine", "fetchCause", fetchCause);
        coordinator.workerController.stateMachine.dispatch(new WorkerResetEvent());
    }
}
