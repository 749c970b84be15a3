/*
 * Keeps a draft-story queue backed by a database. Queue edits go to the in-memory base queue right
 * away and are then persisted on the background executor. The first load reads the stored drafts
 * once and merges them into the queue. loadDrafts, DraftDbReadCallable, DraftLoadCallback and
 * DraftLoadAsyncFunction share loadState and pendingLoad under the base lock.
 */
package app.selfupdate;

import com.google.common.base.Absent;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Singleton;

@Singleton
public final class CompostDraftStoryLoader extends BaseUploadQueue {
    public static volatile CompostDraftStoryLoader sInstance;
    public final BackgroundExecutor executor;
    /**
     * Moves from IDLE to LOADING in loadDrafts, from LOADING to LOADED in DraftDbReadCallable, and
     * back to IDLE in DraftLoadCallback when the read fails or yields false.
     */
    public Integer loadState;
    public final DraftStoryStore mDraftStoryStore;
    public final DraftStoryPrefs prefs;
    /**
     * Holds the future of the database read while one is in flight, and Absent otherwise.
     */
    public Optional pendingLoad;
    public final DraftStoryQueue draftsQueue;

    public CompostDraftStoryLoader(Injector injector, Clock clock) {
        super(clock);
        this.pendingLoad = Absent.INSTANCE;
        this.loadState = AbrState.IDLE;
        this.mDraftStoryStore = DraftStoryStore.getInstance(injector);
        this.executor = ExecutorProvider.getBackgroundExecutor(injector);
        this.draftsQueue = new DraftStoryQueue(injector);
        this.prefs = DraftStoryPrefs.getInstance(injector);
    }

    // Gives other classes access to the base implementation of loadDrafts.
    public static ListenableFuture loadBaseDrafts(CompostDraftStoryLoader compostDraftStoryLoader) {
        return compostDraftStoryLoader.superLoadDrafts();
    }

    @Override
    public final ListenableFuture loadDrafts() {
        ListenableFuture future;
        Optional optional2;
        synchronized (this.lock) {
            if (this.loadState == AbrState.IDLE) {
                this.loadState = AbrState.LOADING;
                // The callable takes this same lock before it clears pendingLoad, so it cannot
                // clear it before the assignment below is made.
                Optional of = Optional.of(this.executor.submit(new DraftDbReadCallable(this)));
                this.pendingLoad = of;
                FutureCallbacks.addCallback((ListenableFuture) of.get(), new DraftLoadCallback(this), this.executor);
            }
            future = null;
            optional2 = this.pendingLoad;
            if (optional2.isPresent()) {
                future = FutureUtil.transform((ListenableFuture) optional2.get(), new DraftLoadAsyncFunction(this), CacheMode.DEFAULT);
            }
        }
        // When no read is in flight, for example after reaching LOADED, the base queue answers
        // directly and outside the lock.
        return future != null ? future : super.loadDrafts();
    }

    @Override
    public final ListenableFuture enqueueDraft(DraftStory draftStory) {
        DraftStoryImpl draftStoryImpl = (DraftStoryImpl) draftStory;
        super.enqueueDraft(draftStoryImpl);
        return this.executor.submit(new DraftStoryWriteCallable(this, draftStoryImpl));
    }

    public final ListenableFuture enqueueStory(DraftStoryImpl draftStoryImpl) {
        super.enqueueDraft(draftStoryImpl);
        return this.executor.submit(new DraftStoryWriteCallable(this, draftStoryImpl));
    }

    @Override
    public final ListenableFuture removeDraft(String id) {
        super.removeDraft(id);
        return this.executor.submit(new DraftStoryReadCallable(this, id));
    }

    private ListenableFuture superLoadDrafts() {
        return super.loadDrafts();
    }
}
