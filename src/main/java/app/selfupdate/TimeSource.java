/*
 * Implementations supply nanoseconds only; now derives milliseconds by truncation, so 1,999,999 ns
 * gives 1.
 */
package app.selfupdate;

import java.util.concurrent.TimeUnit;

/**
 * A source of timestamps in nanoseconds; now gives the same time in milliseconds.
 */
public interface TimeSource {
    long currentNanos();

    default long now() {
        return TimeUnit.NANOSECONDS.toMillis(currentNanos());
    }
}
