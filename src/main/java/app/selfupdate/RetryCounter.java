/*
 * Holds an atomic counter that starts at 5.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetryCounter {
    public final AtomicInteger retryCount = new AtomicInteger(5);
}
