/*
 * Attaches one mutable debug record to each edge object without keeping the edge alive: the weak
 * map drops a record once nothing else references its edge.
 */
package app.selfupdate;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Debug text kept beside a feed edge: how its ranking weight was computed, shown by the feed's
 * debug overlay.
 */
public final class EdgeDebugInfo {
    private static final Map<Object, EdgeDebugInfo> BY_EDGE = Collections.synchronizedMap(new WeakHashMap<>());

    public volatile String rankingDebugText;

    public static EdgeDebugInfo of(Object edge) {
        synchronized (BY_EDGE) {
            // Holding the map's lock across computeIfAbsent means two threads asking for the same
            // edge get the same record.
            return BY_EDGE.computeIfAbsent(edge, e -> new EdgeDebugInfo());
        }
    }
}
