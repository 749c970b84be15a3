package app.selfupdate;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Where the user is in the app (service 34187): the module now shown and the navigation tracking
 * data logged with events. Both are null until a screen reports itself.
 */
public class NavigationTracker {
    private volatile String currentModule;
    private volatile JsonNode trackingNode;

    public String getCurrentModule() {
        return currentModule;
    }

    public JsonNode getTrackingNode() {
        return trackingNode;
    }
}
