/*
 * Reads the stored drafts on the background executor and merges them into the loader's queue, then
 * marks the load finished and starts a refresh. If the database read throws, the stored drafts and
 * the draft cache are wiped and the merge goes ahead with an empty list, so the loader still
 * reaches LOADED.
 */
package app.selfupdate;

import com.google.common.base.Absent;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

public final class DraftDbReadCallable implements Callable {
    public final CompostDraftStoryLoader loader;

    public DraftDbReadCallable(CompostDraftStoryLoader compostDraftStoryLoader) {
        this.loader = compostDraftStoryLoader;
    }

    @Override
    public final Object call() {
        CompostDraftStoryLoader compostDraftStoryLoader = this.loader;
        ImmutableList iterable = ImmutableList.of();
        try {
            // The cutoff is worked out in seconds. For example, a clock of 10,000,000 ms gives
            // 10,000 s, and with a maximum age of 3,600 the cutoff is 6,400.
            DraftStoryStore draftStoryStore = compostDraftStoryLoader.mDraftStoryStore;
            // Only drafts newer than the queue's maximum age, in seconds, are read.
            iterable = draftStoryStore.queryDrafts(((BaseUploadQueue) compostDraftStoryLoader).clock.now() / 1000L - ((BaseUploadQueue) compostDraftStoryLoader).getMaxAgeSeconds(), ((DatabaseSupplier) draftStoryStore.databaseSupplier).get(), 3);
        } catch (Throwable th) {
            BLog.error("CompostDraftStoryStore", th, "Error Reading from DB.");
            DraftStoryStore draftStoryStore = compostDraftStoryLoader.mDraftStoryStore;
            DraftCache.setDrafts(draftStoryStore.draftCache, ImmutableList.of());
            // A null where clause deletes every row in the table.
            draftStoryStore.dbWriter.delete("draft_story", null, null);
            compostDraftStoryLoader.prefs.setHasDrafts(!((BaseUploadQueue) compostDraftStoryLoader).pendingItems.isEmpty());
        }
        ArrayList arrayList = new ArrayList();
        synchronized (((BaseUploadQueue) this.loader).lock) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                DraftStory item = (DraftStoryImpl) it.next();
                // A stored draft is added only when getItemIndex returns -1 for its id, so a draft
                // already queued before the load does not appear twice.
                if (((BaseUploadQueue) this.loader).getItemIndex(item.getId()) == -1) {
                    arrayList.add(item);
                }
            }
            ((BaseUploadQueue) this.loader).pendingItems.addAll(arrayList);
            CompostDraftStoryLoader loaded = this.loader;
            loaded.pendingLoad = Absent.INSTANCE;
            loaded.loadState = AbrState.LOADED;
        }
        CompostDraftStoryLoader loaded = this.loader;
        // Runs after the lock is released. The true result then lets DraftLoadAsyncFunction serve
        // the merged queue.
        loaded.executor.execute(new DraftStoryRefresher(loaded));
        return true;
    }
}
