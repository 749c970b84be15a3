/*
 * Holds one raw-typed Map in a public final field set at construction.
 */
package app.selfupdate;

import java.util.Map;

public final class MapWrapper {
    public final Map map;

    public MapWrapper(Map values) {
        map = values;
    }
}
