/*
 * Keeps counters in a concurrent map from name to AtomicLong, creating each one at zero on its
 * first increment.
 */
package app.selfupdate;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Named counters kept in memory, each starting at zero.
 */
public class CounterStoreImpl implements CounterStore {
    private final ConcurrentHashMap<String, AtomicLong> counters = new ConcurrentHashMap<>();

    /** Adds amount to the counter of that name, starting it at zero. */
    @Override
    public void increment(String name, long amount) {
        // computeIfAbsent creates the counter atomically and addAndGet adds atomically, so
        // concurrent calls lose nothing; e.g. increment("x", 3) twice leaves x at 6, and a
        // negative amount subtracts.
        counters.computeIfAbsent(name, key -> new AtomicLong()).addAndGet(amount);
    }
}
