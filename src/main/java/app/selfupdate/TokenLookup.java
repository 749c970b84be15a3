package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The sync tokens of seen stories by their key (service 26712), sent back with their views on the
 * next feed fetch.
 */
public class TokenLookup {
    public final Map<String, Object> tokenCache = new ConcurrentHashMap<>();

    /** How many times the story's token synced; 0 when it has none. */
    public int getSyncIndex(String key) {
        Object entry = key == null ? null : tokenCache.get(key);
        return entry instanceof TokenEntry ? ((TokenEntry) entry).syncIndex : 0;
    }
}
