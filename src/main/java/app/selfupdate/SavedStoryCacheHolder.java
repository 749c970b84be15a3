/*
 * Keeps its entries in a ConcurrentHashMap, so several threads can add and read stories at once;
 * putting a story under a key already present replaces the earlier entry.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stories kept while the save-stories preference is on (service 16421), by dedup key; a later
 * copy of a story replaces the earlier one.
 */
public class SavedStoryCacheHolder {
    /** The scope the preference is read through. */
    public final ScopeState prefs;
    public final Map<String, ClientFeedUnitEdge> entries = new ConcurrentHashMap<>();

    public SavedStoryCacheHolder(Injector injector) {
        this.prefs = new ScopeState(1, injector);
    }
}
