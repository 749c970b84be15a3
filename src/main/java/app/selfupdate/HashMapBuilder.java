/*
 * build hands back the same backing HashMap every time, not a copy, so later put calls change maps
 * already returned; a repeated key keeps its last value.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/** Builds a map entry by entry. */
public final class HashMapBuilder {
    private final Map map = new HashMap();

    public HashMapBuilder put(Object key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map build() {
        return map;
    }
}
