/*
 * Runs each command synchronously inside execute, so its exceptions reach the caller.
 */
package app.selfupdate;

import java.util.concurrent.Executor;

/** Runs each task on the thread that hands it over. */
public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
