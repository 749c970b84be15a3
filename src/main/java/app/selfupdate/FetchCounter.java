/*
 * A thread-shared int that starts at zero and is only changed through atomic operations.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * How many stories the tray fetches at a time.
 */
public final class FetchCounter {
    public final AtomicInteger value = new AtomicInteger();
}
