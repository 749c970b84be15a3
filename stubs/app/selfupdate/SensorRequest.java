package app.selfupdate;

/**
 * Stand-in for the camera library's session options: the flight recorder a session reports its
 * steps to.
 */
public final class SensorRequest {
    public final SensorFlight options;

    public SensorRequest(SensorFlight flight) {
        this.options = flight;
    }
}
