/*
 * Keeps a RenderMarker per marker id, chosen by the ttrc_marker_id in a PropertyBag with 196685 as
 * fallback. overrideMarker creates and stores a fresh marker through the MarkerFactory; getMarker
 * and getMarkerFor read it back and recordFetchTime annotates it. The map is guarded by the
 * registry's monitor, and getInstance builds one shared instance lazily.
 */
package app.selfupdate;

import com.google.common.base.ExtraObjectsMethodsForWeb;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@Singleton
public final class RenderMarkerRegistry {
    private static volatile RenderMarkerRegistry instance;
    private final MarkerMap markers = new MarkerMap();
    public ScopeState scopedInjector;

    private RenderMarkerRegistry(Injector injector) {
        this.scopedInjector = new ScopeState(3, injector);
    }

    /**
     * Returns null when no marker has been stored for the id.
     */
    public final synchronized RenderMarker getMarker(int i) {
        return (RenderMarker) this.markers.get(i);
    }

    public final RenderMarker getMarkerFor(PropertyBag propertyBag) {
        Object markerId = propertyBag.getValue("ttrc_marker_id");
        // 196685 is used when the props carry no marker id
        return getMarker(markerId instanceof Integer ? ((Integer) markerId).intValue() : 196685);
    }

    /**
     * Double-checked creation: the volatile field lets later callers skip the lock. If
     * ScopeContextPool.obtain returns null no instance is built and the current value, possibly
     * null, is returned; the pool is released on success and on failure.
     */
    public static final RenderMarkerRegistry getInstance(Injector injector) {
        if (instance == null) {
            synchronized (RenderMarkerRegistry.class) {
                ScopeContextPool pool = ScopeContextPool.obtain(instance, injector);
                if (pool != null) {
                    try {
                        instance = new RenderMarkerRegistry(injector.getApplicationInjector());
                    } catch (Throwable error) {
                        pool.release();
                        throw error;
                    }
                    pool.release();
                }
            }
        }
        return instance;
    }

    public final void recordFetchTime(PropertyBag propertyBag, FetchTiming fetchTiming, int fetchType) {
        RenderMarker markerFor = getMarkerFor(propertyBag);
        if (markerFor == null) {
            return;
        }
        markerFor.recordInterval(fetchTiming.getStartTime(), fetchTiming.getEndTime(), TimeUnit.SECONDS);
        // fetchType 3 is labelled prefetch; every other value is parallel_fetch.
        markerFor.annotate("fetch_type", fetchType == 3 ? "prefetch" : "parallel_fetch");
    }

    public static RenderMarker overrideMarker(RenderMarkerRegistry renderMarkerRegistry, PropertyBag propertyBag, String overriddenBy) {
        Object markerId = propertyBag.getValue("ttrc_marker_id");
        int intValue = markerId instanceof Integer ? ((Integer) markerId).intValue() : 196685;
        // A marker already active under the id is annotated with who replaced it and the props'
        // text before the new one is created.
        RenderMarker existing = ((MarkerFactory) ServiceLocator.resolve(0, 34256, renderMarkerRegistry.scopedInjector)).findMarker(intValue);
        if (existing != null) {
            existing.annotate("TTRC_OVERRODE_BY", overriddenBy);
            existing.annotate("TTRC_OVERRODE_BY_PROPS", propertyBag.toString());
        }
        // For the fallback id the cancel listener is registered, so any other marker ending
        // cancels this one.
        if (intValue == 196685) {
            ScopeState scopeState = renderMarkerRegistry.scopedInjector;
            ((MarkerCleaner) ServiceLocator.resolve(1, 8859, scopeState)).addListener((MarkerCancelListener) ServiceLocator.resolve(2, 41174, scopeState));
        }
        RenderMarker marker = ((MarkerFactory) ServiceLocator.resolve(0, 34256, renderMarkerRegistry.scopedInjector)).createMarker(intValue);
        // Stored under the same monitor getMarker holds.
        synchronized (renderMarkerRegistry) {
            MarkerMap markerMap = renderMarkerRegistry.markers;
            markerMap.put(intValue, marker);
        }
        Object extras = propertyBag.getValue(ExtraObjectsMethodsForWeb.$const$string(1073));
        Map map = extras instanceof Map ? (Map) extras : null;
        if (map != null) {
            // Each extra entry becomes a string annotation; a non-String key throws
            // ClassCastException and a null value throws NullPointerException.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                marker.annotate((String) entry.getKey(), entry.getValue().toString());
            }
        }
        return marker;
    }
}
