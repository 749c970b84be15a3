/*
 * Tracks which operations are queued as a concurrent set of waterfall ids, updated without locks
 * from any thread.
 */
package X;

import app.selfupdate.ScopeState;

import com.facebook.photos.upload.operation.UploadOperation;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Watches the upload operations of one queue, by waterfall id; an operation that leaves the
 * queue is dropped.
 */
public class UploadQueueWatcher {

    public final ScopeState scopeState;
    /**
     * Keyed by waterfall id, so two operations sharing an id count once and removing either drops
     * the entry; a null id throws, because ConcurrentHashMap keys cannot be null.
     */
    private final Set<String> watched = ConcurrentHashMap.newKeySet();

    public UploadQueueWatcher(ScopeState scopeState) {
        this.scopeState = scopeState;
    }

    public void addOperation(UploadOperation operation) {
        watched.add(operation.waterfallId);
    }

    /** The queue has emptied. */
    public void clear() {
        watched.clear();
    }

    public void removeOperation(UploadOperation operation) {
        watched.remove(operation.waterfallId);
    }
}
