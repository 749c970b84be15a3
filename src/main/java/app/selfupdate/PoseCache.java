/*
 * Singleton LRU of poses by photo id. get ignores the injector and always returns the one
 * instance.
 */
package app.selfupdate;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The last poses 360 photos were seen at, by photo id: the 50 most recent, app-wide.
 */
public final class PoseCache {
    private static final int SIZE = 50;
    private static final PoseCache INSTANCE = new PoseCache();

    /**
     * Access order (true) makes each read refresh its entry, and removeEldestEntry drops the least
     * recently used one when a 51st is put. The synchronized wrapper locks single calls only, so
     * iterating over the map needs a lock on it.
     */
    public final Map<String, Pose> cache = Collections.synchronizedMap(new LinkedHashMap<String, Pose>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Pose> eldest) {
            return size() > SIZE;
        }
    });

    private PoseCache() {
    }

    public static PoseCache get(Injector injector) {
        return INSTANCE;
    }

    public void evict(String photoId) {
        cache.remove(photoId);
    }
}
