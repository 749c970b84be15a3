/*
 * Wraps the performance logger looked up from the injector and starts the endpoint marker. The
 * marker is annotated with the type being shown and the type recorded earlier.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * Times a Voyager endpoint screen while it shows (service 41183): its performance marker (458826)
 * starts with the screen and carries the endpoint type; the screen ends it when it pauses.
 */
public class EndpointLogger {
    public static final int ENDPOINT_MARKER = 458826;
    private final QuickPerformanceLogger performanceLogger;
    /**
     * Stays -1 until setEndpointType is called, so a marker started before then is annotated with
     * -1 as created_endpoint_type.
     */
    private int endpointType = -1;

    public EndpointLogger(Injector injector) {
        this.performanceLogger = (QuickPerformanceLogger) ServiceLocator.lookup(-1, 41705, injector);
    }

    public void setEndpointType(int endpointType) {
        this.endpointType = endpointType;
    }

    /**
     * The marker is started before the two annotations are added. The argument and the stored
     * field are logged under separate keys.
     */
    public void startLogging(int endpointType) {
        this.performanceLogger.markerStart(ENDPOINT_MARKER);
        this.performanceLogger.markerAnnotate(ENDPOINT_MARKER, "endpoint_type", endpointType);
        this.performanceLogger.markerAnnotate(ENDPOINT_MARKER, "created_endpoint_type", this.endpointType);
    }
}
