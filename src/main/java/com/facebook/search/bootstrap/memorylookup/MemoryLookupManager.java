/*
 * Two maps keyed by id hold entity types and costs, both guarded by the instance lock; the loaded
 * flag is volatile, so isLoaded is read without locking. trySetNotLoaded empties both maps. getIds
 * filters candidates against the type map under the lock, then sorts them with CostComparator
 * after releasing it.
 */
package com.facebook.search.bootstrap.memorylookup;

import app.selfupdate.CostComparator;
import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory index of the search bootstrap entities: each known id with its entity type and its
 * lookup cost. While it is not loaded, callers query the database instead; any write to the
 * entity tables marks it not loaded. One per application (id 41774).
 */
public class MemoryLookupManager {

    /**
     * Both maps are only touched while holding the lock on this instance, including from the
     * static getCost.
     */
    private final Map<String, String> typesById = new HashMap<>();
    private final Map<String, Double> costsById = new HashMap<>();
    private volatile boolean loaded;

    public static MemoryLookupManager $ul_$xXXcom_facebook_search_bootstrap_memorylookup_MemoryLookupManager$xXXFACTORY_METHOD(Injector injector) {
        // The locator returns the one shared instance for 41774 instead of building a new one.
        return (MemoryLookupManager) ServiceLocator.getSingleton(41774, injector);
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /** Marks the index stale, so lookups go to the database until it is loaded again. */
    public synchronized void trySetNotLoaded() {
        this.loaded = false;
        this.typesById.clear();
        this.costsById.clear();
    }

    /** The lookup cost of the id; an id the index does not hold costs the most. */
    public static double getCost(MemoryLookupManager manager, String id) {
        // Static, but it locks the given manager, the same lock the instance methods use. An id
        // missing from the map, for example after trySetNotLoaded, gets Double.MAX_VALUE, so it
        // sorts last.
        synchronized (manager) {
            Double cost = manager.costsById.get(id);
            return cost == null ? Double.MAX_VALUE : cost;
        }
    }

    /** The entity type of the id, or null when the index does not hold it. */
    public synchronized String getType(String id) {
        return this.typesById.get(id);
    }

    /**
     * The candidate ids that the index holds, cheapest first, at most limit of them.
     */
    public List getIds(Object rawQuery, int limit, List candidateIds, Object query) {
        List<String> known = new ArrayList<>();
        synchronized (this) {
            for (Object id : candidateIds) {
                // Membership is tested in typesById only, so an id with a type but no cost still
                // passes, with the maximum cost.
                if (this.typesById.containsKey(id)) {
                    known.add((String) id);
                }
            }
        }
        // Sorting runs after the lock is released, so a clear that runs meanwhile can leave the
        // ids reading the maximum cost.
        Collections.sort(known, new CostComparator(this));
        // subList is a view of known, not a copy; with limit 3 and five known ids, the three
        // cheapest come back.
        return known.size() > limit ? known.subList(0, limit) : known;
    }

    /** Whether the index holds the top id of the list. */
    public synchronized boolean hasHcmResult(List ids, Object context) {
        // Only the first element is checked, and an empty list gives false.
        return !ids.isEmpty() && this.typesById.containsKey(ids.get(0));
    }
}
