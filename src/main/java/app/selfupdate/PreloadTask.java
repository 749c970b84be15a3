/*
 * Wraps a ClassPreloadCallback so that the preload itself runs on the calling thread, while the
 * three hooks may run elsewhere.
 */
package app.selfupdate;

import java.util.concurrent.Executor;

/**
 * Runs one class preload callback: its start hook, the preload, then its success or failure hook.
 * The hooks run on the given executor, or in place when there is none.
 */
public final class PreloadTask implements Runnable {
    private final ClassPreloadCallback callback;
    private final Executor hookExecutor;

    public PreloadTask(ClassPreloadCallback callback, Executor hookExecutor) {
        this.callback = callback;
        this.hookExecutor = hookExecutor;
    }

    /**
     * With an asynchronous executor the hooks keep only the order the executor gives them, and
     * onPreloadStarted may not have run yet when the preload begins.
     */
    private void hook(Runnable runnable) {
        if (hookExecutor != null) {
            hookExecutor.execute(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void run() {
        hook(callback::onPreloadStarted);
        try {
            callback.preloadClasses();
        } catch (RuntimeException | LinkageError e) {
            hook(() -> callback.onPreloadFailed(e));
            // Returning here keeps the success hook from also running after a failure.
            return;
        }
        hook(callback::onPreloadSucceeded);
    }
}
