/*
 * A static accessor that always returns the shared SystemWallClock singleton; the class itself
 * can't be instantiated.
 */
package app.selfupdate;

/**
 * The system's wall clock.
 */
public final class SystemClockMethodAutoProvider {
    private SystemClockMethodAutoProvider() {
    }

    public static Clock get() {
        return SystemWallClock.INSTANCE;
    }
}
