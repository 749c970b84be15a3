/*
 * Same synchronous behaviour as DirectExecutor; the futures code here passes DIRECT to
 * Futures.transform and transformAsync.
 */
package app.selfupdate;

import java.util.concurrent.Executor;

/**
 * Runs a future's callback on the thread that completes the future.
 */
public enum DirectExecutors implements Executor {
    DIRECT;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
