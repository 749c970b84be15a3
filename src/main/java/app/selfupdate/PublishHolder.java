/*
 * Bundles the optimistic story cache, the scope holder and the listener, and removes a session's
 * upload from the cache when the session is cancelled or times out.
 */
package app.selfupdate;

import com.facebook.composer.publish.common.PublishSessionFinishData;

/** What a publish session monitor works on: the cache, the screen's scope and its listener. */
public class PublishHolder {
    public final OptimisticStoryCache optimisticCache;
    public final PublishScopeHolder scopeHolder;
    public final PublishListener listener;

    public PublishHolder(OptimisticStoryCache optimisticCache, PublishScopeHolder scopeHolder, PublishListener listener) {
        this.optimisticCache = optimisticCache;
        this.scopeHolder = scopeHolder;
        this.listener = listener;
    }

    /** A session that did not succeed: a cancelled or timed-out one leaves the cache. */
    public static void handleResult(PublishHolder holder, PublishSessionFinishData data) {
        // Status 2 is cancel and 3 is timeout (see PublishStatus). Success and error both leave
        // the upload in the cache.
        if (data.status == 2 || data.status == 3) {
            holder.optimisticCache.removeUpload(data.sessionId);
        }
    }
}
