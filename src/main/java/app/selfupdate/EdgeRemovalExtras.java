/*
 * Collects integer values by integer key in insertion order; putting a key again replaces its
 * value but keeps its first place.
 */
package app.selfupdate;

import java.util.LinkedHashMap;

/** Extra values logged with an edge's removal, by key. */
public final class EdgeRemovalExtras {
    public final LinkedHashMap data = new LinkedHashMap();

    public void put(Integer key, int value) {
        data.put(key, value);
    }
}
