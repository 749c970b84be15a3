/*
 * A static shortcut that returns SystemTimeSource.INSTANCE.currentNanos() with no conversion.
 */
package app.selfupdate;

/**
 * Frame timestamps: nanoseconds on the clock of SystemTimeSource.
 */
public final class Timestamps {

    private Timestamps() {
    }

    public static long now() {
        return SystemTimeSource.INSTANCE.currentNanos();
    }
}
