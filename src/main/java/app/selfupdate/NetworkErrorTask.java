/*
 * When run, dispatches a new NetworkErrorEvent to the state machine reached through the
 * coordinator's worker controller; it keeps no result.
 */
package app.selfupdate;

/** Tells the story collection worker that the fetch failed, so a waiting screen is answered. */
public final class NetworkErrorTask implements Runnable {
    public final DataCoordinator coordinator;

    public NetworkErrorTask(DataCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void run() {
        coordinator.workerController.stateMachine.dispatch(new NetworkErrorEvent());
    }
}
