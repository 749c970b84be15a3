/*
 * Wraps the looked-up clock so callers get now() without casting; of() resolves that clock once,
 * at construction.
 */
package app.selfupdate;

/**
 * Monotonic time for the streaming and player code, read from the injector's monotonic clock.
 */
public final class ClockSource {
    private final Clock3 clock;

    private ClockSource(Clock3 clock) {
        this.clock = clock;
    }

    public static ClockSource of(Injector injector) {
        return new ClockSource((Clock3) ServiceLocator.lookup(-1, 7, injector));
    }

    public final long now() {
        return this.clock.now();
    }
}
