package app.selfupdate;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Where the user is in the app (service 34187), as the screens and loggers read it. Nothing in
 * the build reports navigation (the first commit reports it only from the video logger's
 * navigation events, which are left out), so no module, surface state, tracking data or visitation is known:
 * each answer is null, which every caller takes as "unknown" (a null source module or page title).
 */
public class NavigationTracker extends SurfaceStateTracker {

    public String getCurrentModule() {
        return null;
    }

    @Override
    public SurfaceState getState() {
        return null;
    }

    public JsonNode getTrackingNode() {
        return null;
    }

    public String getVisitationId() {
        return null;
    }
}
