/*
 * Captures the shared ExecutorModule executor, so scan work queues behind other users of that
 * single thread.
 */
package app.selfupdate;

import java.util.concurrent.Executor;

/**
 * The executor that the APK scan runs its work on (id 33129).
 */
public final class ExecutorSource {
    public final Executor executor;

    public ExecutorSource(Injector injector) {
        this.executor = ExecutorModule.getExecutorService(injector);
    }
}
