/*
 * Drafts live in pendingItems, and every read or write of it takes lock. enqueueDraft replaces by
 * id, so ids stay unique; loadDrafts filters by age and removeDraft drops by id. The draft methods
 * answer with futures that are already complete, so callers can treat the queue like an
 * asynchronous store.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/**
 * An in-memory queue of saved drafts, one per id, guarded by {@link #lock}. Drafts older than
 * {@link #getMaxAgeSeconds()} are no longer handed out.
 */
public abstract class BaseUploadQueue {
    /** How long a draft is kept: one day. */
    public static final long MAX_AGE_SECONDS = 86400L;

    public final Object lock = new Object();
    public final Clock clock;
    public final List<DraftStory> pendingItems = new ArrayList<>();

    protected BaseUploadQueue(Clock clock) {
        this.clock = clock;
    }

    public long getMaxAgeSeconds() {
        return MAX_AGE_SECONDS;
    }

    /** The position of the draft with the id in the queue, or -1. */
    public int getItemIndex(String id) {
        // The monitor is reentrant, so enqueueDraft and removeDraft can call this while already
        // holding lock.
        synchronized (lock) {
            for (int i = 0; i < pendingItems.size(); i++) {
                if (pendingItems.get(i).getId().equals(id)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /** The drafts not yet too old, oldest first. */
    public ListenableFuture loadDrafts() {
        // Drafts saved at or before the cutoff are left out: with clock.now() at 200000000 the
        // cutoff is 200000 - 86400 = 113600, so a draft saved at 113600 is skipped and one saved
        // at 113601 is kept.
        long cutoff = clock.now() / 1000L - getMaxAgeSeconds();
        ImmutableList.Builder<DraftStory> drafts = ImmutableList.builder();
        synchronized (lock) {
            // Too-old drafts are only skipped here, not removed from the queue.
            for (DraftStory draft : pendingItems) {
                if (draft.savedAtSeconds > cutoff) {
                    drafts.add(draft);
                }
            }
        }
        return FutureCallbacks.immediateFuture(drafts.build());
    }

    /** Queues the draft, in place of a queued one with the same id. */
    public ListenableFuture enqueueDraft(DraftStory draft) {
        synchronized (lock) {
            int index = getItemIndex(draft.getId());
            if (index == -1) {
                pendingItems.add(draft);
            } else {
                pendingItems.set(index, draft);
            }
        }
        return FutureCallbacks.immediateFuture(true);
    }

    public ListenableFuture removeDraft(String id) {
        synchronized (lock) {
            int index = getItemIndex(id);
            if (index != -1) {
                pendingItems.remove(index);
            }
            // The future tells whether a draft was removed.
            return FutureCallbacks.immediateFuture(index != -1);
        }
    }
}
