/*
 * Reads sync counts out of the cache inherited from VpvTracker, exposed again as tokenCache.
 */
package app.selfupdate;

import java.util.Map;

/**
 * The sync tokens of seen stories by their key (service 26712), sent back with their views on the
 * next feed fetch.
 */
public class TokenLookup extends VpvTracker {
    public final Map<String, Object> tokenCache = cache;

    /** How many times the story's token synced; 0 when it has none. */
    public int getSyncIndex(String key) {
        Object entry = key == null ? null : tokenCache.get(key);
        // Values that are not TokenEntry objects count as 0, as does a null key, which never
        // reaches the map.
        return entry instanceof TokenEntry ? ((TokenEntry) entry).syncIndex : 0;
    }
}
