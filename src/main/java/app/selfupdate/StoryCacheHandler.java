/*
 * Connects publish sessions to the optimistic story cache. On a session event it looks up the
 * cached upload by session id, rewrites every card's upload state to PUBLISHING, stores a new
 * upload model in its place and logs the event. The cache, the logger and the injector are all
 * reached through the cache manager fetched at construction, so onSessionEvent needs a handler
 * whose constructor has completed.
 */
package app.selfupdate;

import com.facebook.audience.snacks.model.StoryUploadOptimisticModel;
import com.facebook.audience.snacks.optimistic.StoryCacheManager;
import com.facebook.graphql.enums.GraphQLOptimisticUploadState;

/**
 * The publish session handler that keeps the optimistic stories cache in step with a story's
 * publish: its cards go publishing, published or failed as the session does.
 */
public class StoryCacheHandler extends PublishSessionHandler {
    public final StoryCacheManager cacheManager;
    public final StoryParamsStore paramsStore;
    public final UploadSessionManager toaster;

    public StoryCacheHandler(Injector injector) {
        // The later cache and logger lookups go through this manager's injector, not through the
        // constructor's argument.
        this.cacheManager = (StoryCacheManager) ServiceLocator.lookup(-1, 41050, injector);
        this.paramsStore = new StoryParamsStore();
        this.toaster = UploadSessionManager.getInstance(injector);
    }

    /**
     * A session (re)starts: its cached cards go back to publishing; a session with no cached
     * upload is only logged.
     */
    public static void onSessionEvent(StoryCacheHandler handler, String sessionId, String event) {
        Injector injector = handler.cacheManager.injector;
        OptimisticStoryCache cache = (OptimisticStoryCache) ServiceLocator.lookup(-1, 41051, injector);
        StoryLogger logger = (StoryLogger) ServiceLocator.lookup(-1, 16604, injector);
        StoryUploadOptimisticModel upload = cache.getUpload(sessionId);
        if (upload == null) {
            // A missing entry is logged with the event name plus "_entry_missing", so "retry"
            // becomes "retry_entry_missing", and nothing is written to the cache.
            logger.logEvent(sessionId, "StoryCacheManager", event + "_entry_missing");
            return;
        }
        StoryUploadBuilder builder = new StoryUploadBuilder(upload);
        // Passing null leaves each card's retry behavior untouched, because withUploadState sets
        // it only when one is given.
        builder.cards = StoryCardUtils.withUploadState(upload.cards, GraphQLOptimisticUploadState.PUBLISHING, null);
        // The upload is not changed in place; a new model built from the old upload with the
        // rewritten cards replaces the entry under the same session id.
        cache.putUpload(sessionId, new StoryUploadOptimisticModel(builder));
        // The plain event is logged only after the new upload is stored.
        logger.logEvent(sessionId, "StoryCacheManager", event);
    }
}
