/*
 * Builds a mutable HashMap with one entry; a null key or value is kept as given.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/** Map literals. */
public final class MapUtil {
    private MapUtil() {
    }

    public static Map of(Object key, Object value) {
        Map map = new HashMap();
        map.put(key, value);
        return map;
    }
}
