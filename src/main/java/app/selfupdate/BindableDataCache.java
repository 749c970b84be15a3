/*
 * cacheViews merges templates, overwriting entries with the same key, while loadData replaces a
 * module's whole map. The concurrent maps let threads read while others write, and they reject
 * null keys and values.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the bootstrap's bindable view templates and, per search module, the bindable data of its
 * entities (service 24806), so a module's rows can be bound without reading the store again.
 */
public final class BindableDataCache {
    public final Map<Object, Object> views = new ConcurrentHashMap<>();
    public final Map<String, ImmutableMap> dataByModule = new ConcurrentHashMap<>();

    public void cacheViews(ImmutableMap viewsByKey) {
        this.views.putAll(viewsByKey);
    }

    public void loadData(ImmutableMap dataById, String moduleKey) {
        this.dataByModule.put(moduleKey, dataById);
    }
}
