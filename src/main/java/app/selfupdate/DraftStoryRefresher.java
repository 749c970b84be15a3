/*
 * Copies whether the loader's pending queue is empty into the has-drafts preference.
 */
package app.selfupdate;

/**
 * Runs once the saved drafts are read: the has-drafts flag follows the loaded queue.
 */
public final class DraftStoryRefresher implements Runnable {
    public final CompostDraftStoryLoader loader;

    public DraftStoryRefresher(CompostDraftStoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        boolean hasDrafts;
        // Only the emptiness check runs under the loader's lock; the preference is written after
        // the lock is released.
        synchronized (loader.lock) {
            hasDrafts = !loader.pendingItems.isEmpty();
        }
        loader.prefs.setHasDrafts(hasDrafts);
    }
}
