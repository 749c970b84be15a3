/*
 * Two concurrent collections of dedup keys: a set of keys recorded from feed units, and a map from
 * keys the server deleted to their reason code. Both methods ignore null keys.
 */
package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Dedup keys of feed units the feed must not show again (service 41600): units recorded as
 * removed on the client and keys the server reported deleted, with the reason code.
 */
public class DedupeKeyStore {
    public final ScopeState scopeState;
    /**
     * Concurrent collections let recording and marking run from any thread without an outer lock.
     */
    private final Set<String> recordedKeys = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> deletedKeys = new ConcurrentHashMap<>();

    public DedupeKeyStore(Injector injector) {
        this.scopeState = new ScopeState(2, injector);
    }

    /** Records the unit's dedup key; units without one are not recorded. */
    public void recordDedupeKey(FeedUnit unit, boolean sponsoredEnabled) {
        String key = FeedUnitUtils.getDedupKey(unit, sponsoredEnabled);
        if (key != null) {
            recordedKeys.add(key);
        }
    }

    /** Records a key the server reported deleted. */
    public void markDeleted(String dedupKey, int reason) {
        if (dedupKey != null) {
            // A key deleted again keeps only the latest reason, so reasons 1 and then 3 leave 3.
            deletedKeys.put(dedupKey, reason);
        }
    }
}
