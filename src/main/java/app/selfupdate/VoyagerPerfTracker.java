/*
 * startTracking clears the destroyed flag and sets the endpoint type. onSurfaceShown then starts
 * logging and annotates the marker with requestId when one is set. Both destroyed and requestId
 * are public fields that this class itself never sets to true or to an id.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * The endpoint logger as the topic feed screen uses it (service 41183): tracking starts with the
 * endpoint type the screen is made for, the marker starts when the screen is shown (not once the
 * screen is destroyed) and carries the request id of the last refresh.
 */
public class VoyagerPerfTracker extends EndpointLogger {
    public final ScopeState scopeState;
    public String requestId;
    public boolean destroyed;

    public VoyagerPerfTracker(Injector injector) {
        super(injector);
        this.scopeState = new ScopeState(4, injector);
    }

    public void startTracking(int endpointType) {
        // Resetting the flag lets a reused tracker log again after an earlier screen was
        // destroyed.
        this.destroyed = false;
        setEndpointType(endpointType);
    }

    public void onSurfaceShown(int endpointType) {
        if (this.destroyed) {
            return;
        }
        startLogging(endpointType);
        // Without a request id, the marker is started but not annotated.
        if (this.requestId != null) {
            ((QuickPerformanceLogger) ServiceLocator.getLazy(1, 41705, this.scopeState)).markerAnnotate(ENDPOINT_MARKER, "request_id", this.requestId);
        }
    }
}
