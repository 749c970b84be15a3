/*
 * Map from session id to upload model. Its get, put and remove methods are synchronized on the
 * cache, so all threads share one consistent map; put replaces any entry with the same id, and get
 * returns null for an unknown id.
 */
package app.selfupdate;

import com.facebook.audience.snacks.model.StoryUploadOptimisticModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The optimistic stories cache (service 41051): the story uploads shown before the server has
 * them, by publish session id, with the queue of updates it runs (see StoryCacheQueue). Its owner
 * is the scope its main-thread work is looked up in.
 */
public class OptimisticStoryCache extends StoryCacheQueue {
    public final ScopeState owner;
    /**
     * A plain HashMap, so every access goes through the synchronized methods below.
     */
    private final Map<String, StoryUploadOptimisticModel> uploads = new HashMap<>();

    public OptimisticStoryCache(Injector injector) {
        this.owner = new ScopeState(1, injector);
    }

    public synchronized StoryUploadOptimisticModel getUpload(String sessionId) {
        return this.uploads.get(sessionId);
    }

    public synchronized void putUpload(String sessionId, StoryUploadOptimisticModel upload) {
        this.uploads.put(sessionId, upload);
    }

    public synchronized void removeUpload(String sessionId) {
        this.uploads.remove(sessionId);
    }
}
