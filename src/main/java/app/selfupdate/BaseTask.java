/*
 * run is final: it checks the cancel and done flags, marks the task done and logs it, so a second
 * run, or a run after cancel, does nothing.
 */
package app.selfupdate;

/**
 * A scheduled task with a name, a priority and a group; when run it does its work once, if it
 * still should. {@link #cancel()} stops a task that has not run yet.
 */
public abstract class BaseTask implements Runnable {
    public final String name;
    public final int priority;
    public final String group;
    public final TaskType type;
    /**
     * Volatile, so a cancel from another thread is seen by the thread that runs the task.
     */
    private volatile boolean cancelled;
    private volatile boolean done;

    protected BaseTask(String name, int priority, String group, TaskType type) {
        this.name = name;
        this.priority = priority;
        this.group = group;
        this.type = type;
    }

    public void cancel() {
        cancelled = true;
    }

    /** Whether the work is still to be done: not once cancelled or done. */
    public boolean shouldCapture() {
        return !cancelled && !done;
    }

    /** The work is done. */
    public void onCaptured() {
        done = true;
    }

    @Override
    public final void run() {
        if (shouldCapture()) {
            onCaptured();
            Logger3.logDebug("BaseTask", "%s task %s of %s (priority %d) done", type, name, group, priority);
        }
    }
}
