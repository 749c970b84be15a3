/*
 * One volatile string is the only state: screenResumed overwrites it, getCurrentModule reads it,
 * and getState wraps it in a new SurfaceState on each call.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Where the user is in the app (service 34187), as the screens and loggers read it: the analytics
 * name of the screen last resumed (an {@link AnalyticsAware} screen reports it as it resumes) is
 * the current module and the surface state. No tracking data or visitation is reported (nothing in
 * the app tells the tracker of either); those answers are null, as the module and state are before
 * any screen resumed, which every caller takes as "unknown".
 */
public class NavigationTracker extends SurfaceStateTracker {
    /**
     * Volatile so that a resume recorded on one thread is seen by readers on other threads; the
     * latest resume wins.
     */
    private volatile String currentModule;

    /** The screen with this analytics name was resumed: it is where the user is. */
    public void screenResumed(String analyticsName) {
        this.currentModule = analyticsName;
    }

    public String getCurrentModule() {
        return currentModule;
    }

    @Override
    public SurfaceState getState() {
        // Read once into a local, so the null check and the wrap see the same value even if a
        // resume happens between them.
        String module = currentModule;
        return module == null ? null : new SurfaceState(module);
    }

    public JsonNode getTrackingNode() {
        return null;
    }

    public String getVisitationId() {
        return null;
    }
}
