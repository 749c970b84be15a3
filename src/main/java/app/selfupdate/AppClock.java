/*
 * A singleton source of System.currentTimeMillis; the private constructor keeps INSTANCE the only
 * instance.
 */
package app.selfupdate;

/**
 * Wall-clock time in milliseconds.
 */
public final class AppClock {
    public static final AppClock INSTANCE = new AppClock();

    private AppClock() {
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
