/*
 * Reads its limits once from the experiment settings at construction. It then keeps the mutable
 * count, state and last time that callers update.
 */
package app.selfupdate;

/**
 * How often a fresh feed may fetch more ads (service 41625): {@link #available} loads are left,
 * each needs at least {@link #minSize} ordered ads and {@link #intervalMs} since the last one
 * ({@link #lastTime}); taking one makes the throttle {@code AbrState.IDLE}.
 */
public class LoadThrottle {
    /**
     * Keys into the experiment reader for the three limits. The defaults 1, 1 and 0 are passed
     * with each read.
     */
    static final long MAX_LOADS = 907007001L;
    static final long MIN_SIZE = 907007002L;
    static final long INTERVAL_MS = 907007003L;

    public final ExperimentHolder config;
    public final Clock2 clock;
    public int available;
    public final int minSize;
    public final long intervalMs;
    /**
     * The state starts ACTIVE, and lastTime starts at 0.
     */
    public Integer state = AbrState.ACTIVE;
    public long lastTime;

    public LoadThrottle(Injector injector) {
        this.config = new ExperimentHolder((GatekeeperStore) ServiceLocator.lookup(-1, 9875, injector));
        this.clock = (Clock2) ServiceLocator.lookup(-1, 33585, injector);
        this.available = config.reader.getInt(MAX_LOADS, 1);
        this.minSize = config.reader.getInt(MIN_SIZE, 1);
        // intervalMs defaults to 0, so with no setting there is no wait between loads.
        this.intervalMs = config.reader.getLong(INTERVAL_MS, 0);
    }
}
