package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The view entries of seen stories by their key (see {@link TokenLookup}, service 26712). */
public class VpvTracker {
    public final Map<String, Object> cache = new ConcurrentHashMap<>();

    /** How many views the story's entry counted; 0 when it has none. */
    public int getVpvCount(String key) {
        Object entry = key == null ? null : cache.get(key);
        return entry instanceof VpvEntry ? ((VpvEntry) entry).count : 0;
    }
}
