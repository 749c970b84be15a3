/*
 * Resets the loader after an unsuccessful database read by clearing pendingLoad and returning
 * loadState to IDLE, so the next loadDrafts call starts a fresh read.
 */
package app.selfupdate;

import com.google.common.base.Absent;

public final class DraftLoadCallback implements Callback2 {
    public final CompostDraftStoryLoader loader;

    public DraftLoadCallback(CompostDraftStoryLoader compostDraftStoryLoader) {
        this.loader = compostDraftStoryLoader;
    }

    /**
     * A true result needs no action here, because DraftDbReadCallable has already set LOADED under
     * the lock.
     */
    @Override
    public final void onSuccess(Object result) {
        Boolean loaded = (Boolean) result;
        if (loaded == null || !loaded.booleanValue()) {
            synchronized (((BaseUploadQueue) this.loader).lock) {
                CompostDraftStoryLoader compostDraftStoryLoader = this.loader;
                compostDraftStoryLoader.pendingLoad = Absent.INSTANCE;
                compostDraftStoryLoader.loadState = AbrState.IDLE;
            }
        }
    }

    /**
     * The same reset runs when the read throws, so a failed read does not leave the loader stuck
     * in LOADING.
     */
    @Override
    public final void onFailure(Throwable th) {
        synchronized (((BaseUploadQueue) this.loader).lock) {
            CompostDraftStoryLoader compostDraftStoryLoader = this.loader;
            compostDraftStoryLoader.pendingLoad = Absent.INSTANCE;
            compostDraftStoryLoader.loadState = AbrState.IDLE;
        }
    }
}
