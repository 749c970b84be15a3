package app.selfupdate;

/**
 * Where business composer events happen.
 */
public final class EventLocations {
    public static final String COMPOSER = "composer";

    private EventLocations() {
    }
}
