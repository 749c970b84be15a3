/*
 * Turns the Boolean result of the database read into the drafts future. True gives the base
 * queue's drafts, while false or null gives an immediate empty list.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;

public final class DraftLoadAsyncFunction implements Launcher {
    public final CompostDraftStoryLoader loader;

    public DraftLoadAsyncFunction(CompostDraftStoryLoader compostDraftStoryLoader) {
        this.loader = compostDraftStoryLoader;
    }

    /**
     * loadDrafts reaches this through FutureUtil.transform on the pending read.
     */
    public final ListenableFuture apply(Object result) {
        Boolean loaded = (Boolean) result;
        if (loaded == null || !loaded.booleanValue()) {
            return FutureCallbacks.immediateFuture(ImmutableList.of());
        }
        return CompostDraftStoryLoader.loadBaseDrafts(this.loader);
    }
}
