/*
 * Reports the progress of language pack loads to the QuickPerformanceLogger looked up through its
 * scope, always on the single marker MARKER. emitEvent adds a named point, and emitCacheResult
 * annotates the marker with from_cache and status.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * Follows language pack loads (service 41464): each step is marked as a point of the language
 * pack marker, and whether a pack came from the cache as its annotation.
 */
public class LanguagePackListener {
    public static final int MARKER = 30474250;

    public final ScopeState scope;

    public LanguagePackListener(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }

    private QuickPerformanceLogger logger() {
        // Looked up again on every call instead of being kept.
        return (QuickPerformanceLogger) ServiceLocator.get(0, 41705, scope);
    }

    public void emitEvent(String event) {
        logger().markerPoint(MARKER, event);
    }

    public void emitCacheResult(boolean fromCache, int status) {
        // from_cache is annotated as the text "true" or "false", while status is annotated as an
        // int.
        logger().markerAnnotate(MARKER, "from_cache", Boolean.toString(fromCache));
        logger().markerAnnotate(MARKER, "status", status);
    }
}
