/*
 * Stays active until a set time has passed since it was built; tick does nothing.
 */
package app.selfupdate;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class ElapsedTimeCondition implements SignalCondition {
    private final long periodMillis;
    private long startTime;

    @Override
    public final synchronized void tick() {
    }

    /**
     * Negative periods throw. A zero period is never active, so the first check ends it. Two
     * seconds becomes 2000 ms.
     */
    public ElapsedTimeCondition(long j, TimeUnit timeUnit) {
        if (j >= 0) {
            this.periodMillis = timeUnit.toMillis(j);
            this.startTime = SystemClock.elapsedRealtime();
            return;
        }
        throw new IllegalArgumentException("Time period must be non-negative");
    }

    @Override
    public final synchronized boolean isActive() {
        return SystemClock.elapsedRealtime() - this.startTime < this.periodMillis;
    }
}
