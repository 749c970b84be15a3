package app.selfupdate;

/**
 * A logging job queued on the TaskManager; running it calls onRun with the parameters it last ran
 * with and the new ones.
 */
public abstract class LoggingTask implements Runnable {
    private TaskParams currentParams = new TaskParams();

    public LoggingTask() {
    }

    public abstract TaskConfigBase getConfig();

    public abstract void onRun(TaskParams currentParams, TaskParams newParams);

    @Override
    public void run() {
        TaskParams newParams = new TaskParams();
        onRun(currentParams, newParams);
        currentParams = newParams;
    }
}
