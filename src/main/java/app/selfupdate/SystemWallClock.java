/*
 * A stateless singleton that reads System.currentTimeMillis, which can jump when the device time
 * is changed.
 */
package app.selfupdate;

/**
 * The system's wall clock (milliseconds since the epoch), for every wall-clock type the code
 * casts service 33585 to.
 */
public final class SystemWallClock implements Clock, Clock2, TimeSource, WallClock, _0AN, _0MR {
    public static final SystemWallClock INSTANCE = new SystemWallClock();

    private SystemWallClock() {
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }

    @Override
    public long currentNanos() {
        // Nanoseconds are derived from milliseconds, so the resolution stays at one millisecond:
        // 1500 ms gives 1,500,000,000 ns.
        return System.currentTimeMillis() * 1000000L;
    }
}
