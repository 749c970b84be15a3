/*
 * Drives the stories tray's pagination marker through the performance logger. Every call looks up
 * the logger afresh from the scope state, so nothing is held between an annotation and the end of
 * the marker.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * The stories tray's pagination marker (service 8624): annotates and ends it in the performance
 * logger (41705); its scope also finds the marker annotator (41134).
 */
public class PerfMarkerHelper {
    public static final int PAGINATION_MARKER = 13238297;
    public final ScopeState scopeState;

    public PerfMarkerHelper(Injector injector) {
        // The scope state is built from the injector alone; nothing else is kept.
        this.scopeState = new ScopeState(2, injector);
    }

    public void annotate(String name, String value) {
        ((QuickPerformanceLogger) ServiceLocator.A06(0, 41705, this.scopeState)).markerAnnotate(PAGINATION_MARKER, name, value);
    }

    /** Ends the marker with the action (2 success, 3 fail, 4 cancel). */
    public void endMarker(short action) {
        ((QuickPerformanceLogger) ServiceLocator.A06(0, 41705, this.scopeState)).markerEnd(PAGINATION_MARKER, action);
    }
}
