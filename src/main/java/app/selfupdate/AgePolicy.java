/*
 * Stores the age in milliseconds, converting once at creation: of(7) holds 604,800,000 and of(0)
 * holds 0.
 */
package app.selfupdate;

import java.util.concurrent.TimeUnit;

/**
 * Deletes the files of a store directory that have not changed for the given number of days.
 */
public final class AgePolicy {
    public final long maxAgeMs;

    private AgePolicy(long maxAgeMs) {
        this.maxAgeMs = maxAgeMs;
    }

    public static AgePolicy of(int days) {
        return new AgePolicy(TimeUnit.DAYS.toMillis(days));
    }
}
