package app.selfupdate;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Where the user is in the app (service 34187): the module now shown and the navigation tracking
 * data logged with events. Both are null until a screen reports itself.
 */
public class NavigationTracker extends SurfaceStateTracker {
    private volatile String currentModule;
    private volatile JsonNode trackingNode;

    public String getCurrentModule() {
        return currentModule;
    }

    /** The current module as the compass events name the page, or null. */
    @Override
    public SurfaceState getState() {
        String module = currentModule;
        return module == null ? null : new SurfaceState(module);
    }

    public JsonNode getTrackingNode() {
        return trackingNode;
    }
}
