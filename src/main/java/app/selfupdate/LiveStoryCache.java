/*
 * Application-wide singleton holding string values and per-story event lists in plain hash maps.
 * Every accessor is synchronized on the instance, so all calls go through one lock.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public final class LiveStoryCache {
    private static volatile LiveStoryCache instance;

    private final Map strings = new HashMap();
    public final Map eventLists = new HashMap();
    public final Map eventsByStory = new HashMap();

    public static final LiveStoryCache getInstance(ScopeStateHolder scope) {
        if (instance == null) {
            synchronized (LiveStoryCache.class) {
                ScopeContextPool ctx = ScopeContextPool.obtain(instance, scope);
                if (ctx != null) {
                    try {
                        scope.getApplicationInjector();
                        instance = new LiveStoryCache();
                    } finally {
                        ctx.release();
                    }
                }
            }
        }
        return instance;
    }

    public synchronized String getString(String key) {
        // A missing key yields null, the same result as get alone, since putString never stores
        // null values.
        return strings.containsKey(key) ? (String) strings.get(key) : null;
    }

    public synchronized void putString(String key, String value) {
        // A null key or null value is dropped silently, and any existing entry is left as it was.
        if (key != null && value != null) {
            strings.put(key, value);
        }
    }

    /**
     * Creates an empty list on the first request for a key and stores it in eventsByStory, so
     * later calls with that key return the same list.
     */
    public synchronized StoryEventList getEventList(String key) {
        StoryEventList existing = (StoryEventList) eventsByStory.get(key);
        if (existing == null) {
            existing = new StoryEventList();
            eventsByStory.put(key, existing);
        }
        return existing;
    }
}
