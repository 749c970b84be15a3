package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Unseen counts shown on badges (service 8523), by badge; a badge never set counts 0. */
public class BadgeCountStore {
    private final Map<Object, Integer> counts = new ConcurrentHashMap<>();

    public int getCount(Object key) {
        Integer count = counts.get(key);
        return count == null ? 0 : count;
    }

    public void setCount(Object key, int count) {
        counts.put(key, count);
    }
}
