package app.selfupdate;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stories the fetch could not find a stored copy of (service 41574, with the client-cached story
 * data sent with fetches).
 */
public class CacheMissCounter {
    public final AtomicInteger misses = new AtomicInteger();

    public void recordMiss() {
        misses.incrementAndGet();
    }
}
