/*
 * Two factories for empty raw HashMaps; each call returns a new map.
 */
package app.selfupdate;

import java.util.HashMap;

/**
 * Makes the maps upload and publish code fills.
 */
public final class MapFactory {
    private MapFactory() {
    }

    public static HashMap newMap() {
        return new HashMap();
    }

    public static HashMap newHashMap() {
        return new HashMap();
    }
}
