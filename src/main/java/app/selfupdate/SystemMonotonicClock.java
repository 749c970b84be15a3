/*
 * A stateless singleton clock that reads SystemClock.elapsedRealtime. That count continues through
 * deep sleep and doesn't jump when the wall time is changed, so it suits measuring intervals.
 */
package app.selfupdate;

import android.os.SystemClock;

/**
 * Elapsed real time since boot in milliseconds, for every monotonic clock type the code casts
 * service 7 to.
 */
public final class SystemMonotonicClock implements Clock, Clock3, MonotonicClock, ElapsedTimeSource, _0AQ {
    public static final SystemMonotonicClock INSTANCE = new SystemMonotonicClock();

    private SystemMonotonicClock() {
    }

    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
