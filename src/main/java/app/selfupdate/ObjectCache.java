/*
 * Memoizes factory results per key under the object's own lock. get returns the stored value, or
 * creates, stores and returns a new one.
 */
package app.selfupdate;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Values built once per key by a factory; keys are held weakly so a dropped context frees its
 * entry.
 */
public final class ObjectCache {
    private final ObjectFactory factory;
    private final Map map;

    public ObjectCache(ObjectFactory factory, int initialCapacity) {
        this.factory = factory;
        this.map = new WeakHashMap(initialCapacity);
    }

    /**
     * synchronized stops two threads from both creating a value for one key. The factory runs
     * while the lock is held.
     */
    public final synchronized Object get(Object key) {
        Object value = this.map.get(key);
        // A null from the factory reads as missing, so the factory runs again on the next get for
        // that key.
        if (value == null) {
            value = this.factory.create(key);
            this.map.put(key, value);
        }
        return value;
    }
}
