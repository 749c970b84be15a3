/*
 * Runs the flush inline on the caller's thread when state.useScheduler is set, and otherwise
 * queues it on the state's background executor.
 */
package app.selfupdate;

/**
 * Hands the flush to the scheduler or the background executor, as the state says.
 */
public final class FlushRunnable implements Runnable {
    private final VpvState state;
    private final FlushTask task;

    public FlushRunnable(VpvState state, FlushTask task) {
        this.state = state;
        this.task = task;
    }

    @Override
    public void run() {
        if (state.useScheduler) {
            task.run();
        } else {
            state.backgroundExecutor.execute(task);
        }
    }
}
