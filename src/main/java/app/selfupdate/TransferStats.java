/*
 * Running totals for a transport, each kept in its own atomic counter so that concurrent senders
 * can update them.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicLong;

/**
 * What an upload transport has sent so far: requests, bytes and failed requests.
 */
public final class TransferStats {
    public final AtomicLong requests = new AtomicLong();
    public final AtomicLong bytesSent = new AtomicLong();
    public final AtomicLong failures = new AtomicLong();

    /**
     * These are two separate atomic steps, so a reader between them can see the request counted
     * before its bytes.
     */
    public void recordRequest(long bytes) {
        requests.incrementAndGet();
        bytesSent.addAndGet(bytes);
    }

    public void recordFailure() {
        failures.incrementAndGet();
    }
}
