/*
 * Holds exactly one of a callable or a runnable, chosen by the constructor. run uses the runnable
 * if there is one; otherwise it calls the callable and discards its value.
 */
package app.selfupdate;

import java.util.concurrent.Callable;

/**
 * Runs a task handed to an executor: a callable (its result is dropped, a failure is thrown on) or
 * a runnable task of its owner.
 */
public final class TaskRunnable implements Runnable {
    private final Callable<?> callable;
    private final Runnable task;

    public TaskRunnable(Callable<?> callable) {
        this.callable = callable;
        this.task = null;
    }

    public TaskRunnable(Object owner, Runnable task) {
        this.callable = null;
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task != null) {
            this.task.run();
            return;
        }
        try {
            this.callable.call();
        } catch (RuntimeException e) {
            // Unchecked exceptions pass through unchanged; checked ones are wrapped in
            // RuntimeException because Runnable.run can't declare them.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
