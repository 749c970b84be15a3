package app.selfupdate;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Named counters that the app adds to as things happen (service 33825).
 */
public final class CounterLogger {
    private final ConcurrentHashMap<String, AtomicLong> counters = new ConcurrentHashMap<>();

    /** Adds amount to the counter of that name, starting it at zero. */
    public void increment(String name, long amount) {
        counters.computeIfAbsent(name, key -> new AtomicLong()).addAndGet(amount);
    }
}
