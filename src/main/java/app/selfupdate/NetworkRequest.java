/*
 * Adds a process-wide id counter; nextRequestId increments atomically, so concurrent callers get
 * distinct ids starting at 1.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicInteger;

/** The network fetch the controller starts for a request (see {@link NetworkFetchInfo}). */
public final class NetworkRequest extends NetworkFetchInfo {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public NetworkRequest(FetchCause fetchCause, Integer requestId) {
        super(fetchCause, requestId);
    }

    /** A new number for the next request. */
    public static Integer nextRequestId() {
        // After Integer.MAX_VALUE, AtomicInteger wraps around to negative values.
        return NEXT_ID.incrementAndGet();
    }
}
