/*
 * Two maps keyed by an upload's waterfallId: the finished optimistic operation, and the media-id
 * Bundle it got. recordOptimisticUpload fills both maps, getOptimisticBundle gives a copy of the
 * ids to the non-optimistic post with the same id, and clearOptimisticUpload removes both entries.
 * optimisticOperations is guarded by the helper's lock and uploadSessions by its own lock, so the
 * two maps change one after the other rather than at once.
 */
package app.selfupdate;

import android.os.Bundle;

import com.facebook.photos.upload.operation.UploadOperation;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the optimistic uploads (service 17379): a video sent while the post is still being
 * written, under the post's id. When the post goes out its media ids are reused instead of
 * uploading again, unless the post no longer matches the optimistic upload.
 */
public final class OptimisticVideoUploadHelper {
    public static final String TAG = "OptimisticVideoUploadHelper";

    public final ScopeState scopeState;
    /** The optimistic operations that finished, by id. */
    public final Map<String, UploadOperation> optimisticOperations = new HashMap<>();
    /** The media ids each finished optimistic upload got, by id. */
    public final Map<String, Bundle> uploadSessions = new HashMap<>();

    public OptimisticVideoUploadHelper(Injector injector) {
        this.scopeState = new ScopeState(5, injector);
    }

    /** An optimistic upload finished with these media ids. */
    public synchronized void recordOptimisticUpload(UploadOperation operation, Bundle fbids) {
        // Where the two locks nest, the order is the helper first and then uploadSessions.
        optimisticOperations.put(operation.waterfallId, operation);
        synchronized (uploadSessions) {
            // Null ids are stored as an empty Bundle, so a lookup after a record never returns
            // null; a second record for the same id replaces the first.
            uploadSessions.put(operation.waterfallId, fbids == null ? new Bundle() : fbids);
        }
    }

    /** Forgets the optimistic upload of the operation's id. */
    public static void clearOptimisticUpload(OptimisticVideoUploadHelper helper, UploadOperation operation) {
        synchronized (helper) {
            helper.optimisticOperations.remove(operation.waterfallId);
        }
        synchronized (helper.uploadSessions) {
            helper.uploadSessions.remove(operation.waterfallId);
        }
    }

    /** A post of more than one media item cannot reuse a single optimistic video. */
    public static boolean requiresRestart(UploadOperation operation) {
        // Two items with a video give true, and so does one item without a video; only exactly one
        // item with a video gives false.
        return operation.mediaItems.size() != 1 || !operation.hasVideo;
    }

    /** The media ids an optimistic upload already got for this post, or null. */
    public Bundle getOptimisticBundle(UploadOperation operation) {
        // An optimistic operation never reuses ids; only the later real post looks them up.
        if (operation.isOptimistic) {
            return null;
        }
        synchronized (uploadSessions) {
            Bundle fbids = uploadSessions.get(operation.waterfallId);
            // A copy is returned so that a caller changing it leaves the stored Bundle unchanged.
            return fbids == null ? null : new Bundle(fbids);
        }
    }

    /**
     * Gives the same result as getOptimisticBundle.
     */
    public Bundle getExistingFbids(UploadOperation operation) {
        return getOptimisticBundle(operation);
    }
}
