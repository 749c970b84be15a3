package app.selfupdate;

/**
 * Stand-in for the camera library's session options: the flight recorder a session reports its
 * steps to, and for a renderer the GL configuration of its surface.
 */
public final class SensorRequest {
    public final SensorFlight options;
    public final GlSurfaceConfig config;

    public SensorRequest(SensorFlight flight) {
        this(flight, null);
    }

    public SensorRequest(SensorFlight flight, GlSurfaceConfig config) {
        this.options = flight;
        this.config = config;
    }
}
