/*
 * Runnable that, when run, gets the worker runner from the lazy provider and starts it, so the
 * runner is resolved only when this runs.
 */
package app.selfupdate;

public final class StoryCollectionWorkerStarter implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.feed.freshfeed.StoryCollectionWorker$1";
    public final Lazy workerProvider;

    public StoryCollectionWorkerStarter(Lazy lazy) {
        this.workerProvider = lazy;
    }

    @Override
    public final void run() {
        ((CollectionWorkerRunner) this.workerProvider.get()).start();
    }
}
