/*
 * A map and a list of the same CachedEdges kept together. put replaces any edge with the same id
 * and places the new edge by walking back from the end of the list; remove takes it out of both.
 * get with a null id returns null.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cached edges by unit id, also listed in cache order: the highest server sort key first, edges
 * with the same key in the order they came.
 */
public final class OrderedCache {
    private final Map<String, CachedEdge> byId = new HashMap<>();
    public final List<CachedEdge> order = new ArrayList<>();

    public CachedEdge get(String unitId) {
        return unitId == null ? null : byId.get(unitId);
    }

    public void put(String unitId, CachedEdge edge) {
        // Removing first means a second put of an id moves its edge to the new place rather than
        // listing it twice.
        remove(unitId);
        byId.put(unitId, edge);
        int index = order.size();
        // Walks back past edges whose category sorts below the new one and stops at an equal one,
        // so ties keep arrival order. With "c","a" and a new "b": index 2, then "a" is below so
        // index 1, then "c" is not, giving c, b, a.
        while (index > 0 && compare(order.get(index - 1), edge) < 0) {
            index--;
        }
        order.add(index, edge);
    }

    public CachedEdge remove(String unitId) {
        CachedEdge edge = byId.remove(unitId);
        if (edge != null) {
            // Removes by equals, scanning the list.
            order.remove(edge);
        }
        return edge;
    }

    public int positionOf(CachedEdge edge) {
        return order.indexOf(edge);
    }

    public int size() {
        return order.size();
    }

    private static int compare(CachedEdge a, CachedEdge b) {
        // A null category compares as an empty string, so it sorts after every non-empty category.
        String ka = a.category == null ? "" : a.category;
        String kb = b.category == null ? "" : b.category;
        return ka.compareTo(kb);
    }
}
