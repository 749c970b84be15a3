/*
 * Hands out clocks by unchecked cast. The no-argument methods all return the same system wall
 * clock, and the injector methods look a clock up by id.
 */
package app.selfupdate;

/**
 * The clocks: without an injector the system clocks themselves, with one the clocks it has
 * registered (33585 wall clock, 7 monotonic clock). As a service (8442) it holds the wall clock.
 */
public final class ClockProvider {
    /**
     * The one clock an instance holds, fixed at construction.
     */
    public final Clock clock;

    public ClockProvider(Clock clock) {
        this.clock = clock;
    }

    /** The wall clock. */
    public static <T> T get() {
        // T is chosen by the caller and is unchecked, so a type the wall clock doesn't implement
        // fails with ClassCastException where the result is used.
        return (T) SystemWallClock.INSTANCE;
    }

    public static <T> T create() {
        return (T) SystemWallClock.INSTANCE;
    }

    public static <T> T getClock2() {
        return (T) SystemWallClock.INSTANCE;
    }

    /**
     * The wall clock: the APK scan stores its time and compares it at a later start, after a
     * reboot too.
     */
    public static <T> T getClock() {
        return (T) SystemWallClock.INSTANCE;
    }

    public static <T> T getClock(Injector injector) {
        // Looks up id 7, as do create, getInstance, getMonotonicClock, A02 and A04 below.
        return (T) ServiceLocator.lookup(-1, 7, injector);
    }

    public static <T> T create(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 7, injector);
    }

    public static <T> T getInstance(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 7, injector);
    }

    public static <T> T getMonotonicClock(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 7, injector);
    }

    public static <T> T A02(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 7, injector);
    }
    public static <T> T A04(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 7, injector);
    }
    public static <T> T A09(Injector injector) {
        // Unlike its neighbours, looks up 33585.
        return (T) ServiceLocator.lookup(-1, 33585, injector);
    }
}
