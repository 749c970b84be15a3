/*
 * Wraps an executor given at construction and hands it out unchanged.
 */
package app.selfupdate;

import java.util.concurrent.Executor;

/** The background executor that image work off the main thread runs on. */
public final class ExecutorSupplier {
    private final Executor executor;

    public ExecutorSupplier(Executor executor) {
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }
}
