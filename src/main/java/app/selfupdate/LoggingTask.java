/*
 * Runs a logging job that remembers the parameters of its previous run. Each run hands onRun a
 * fresh TaskParams beside the old one, then keeps the fresh one for the next run.
 */
package app.selfupdate;

/**
 * A logging job queued on the TaskManager; running it calls onRun with the parameters it last ran
 * with and the new ones.
 */
public abstract class LoggingTask implements Runnable {
    /**
     * Starts empty, so the first run sees an empty TaskParams as its previous parameters.
     */
    private TaskParams currentParams = new TaskParams();

    public LoggingTask() {
    }

    public abstract TaskConfigBase getConfig();

    public abstract void onRun(TaskParams currentParams, TaskParams newParams);

    @Override
    public void run() {
        TaskParams newParams = new TaskParams();
        onRun(currentParams, newParams);
        // The swap happens only after onRun returns, so if onRun throws, the old parameters stay
        // in place.
        currentParams = newParams;
    }

    /**
     * The config a logging task is queued under: its config id and its owner's name. The tasks
     * make it as TaskConfig; as a member of this class that name means this type in every logging
     * task, apart from the speed test's TaskConfig.
     */
    public static final class TaskConfig extends TaskConfigBase {
        public TaskConfig(long configId, String name) {
            super(configId, name);
        }
    }
}
