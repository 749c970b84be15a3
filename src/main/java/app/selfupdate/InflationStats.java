/*
 * A global, process-wide counter of feed units turned into client edges.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * How many feed units were made into client edges since the start, as the feed's perf logging
 * annotates it.
 */
public final class InflationStats {
    /**
     * Atomic, so increments from several threads are all counted; nothing here resets it.
     */
    public static final AtomicInteger count = new AtomicInteger();

    private InflationStats() {
    }
}
