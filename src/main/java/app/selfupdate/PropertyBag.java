/*
 * Pairs a fixed tag with a map of named values that callers fill through putValues and read by
 * key.
 */
package app.selfupdate;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The props a surface is opened with; its tag names the surface in traces, and it keys the
 * surface's cached data and render markers. Named values ride along with it (such as the render
 * marker id, "ttrc_marker_id").
 */
public class PropertyBag {
    public final String tag;
    private final Map<String, Object> values = new HashMap<>();

    public PropertyBag(String tag) {
        this.tag = tag;
    }

    /** The named value, or null. */
    public Object getValue(String key) {
        // Null both for a missing key and for a key stored with null.
        return this.values.get(key);
    }

    public void putValues(Map<String, ?> named) {
        // A later value replaces an earlier one under the same key.
        this.values.putAll(named);
    }

    /** Makes the surface's data holder; plain props have no data fetch. */
    public SurfaceFactory getFactory(Context context) {
        // Each call of the returned factory makes a new Surface with this context.
        return () -> new Surface(context, null);
    }
}
