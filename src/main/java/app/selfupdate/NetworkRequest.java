package app.selfupdate;

/** The network fetch the controller starts for a request (see {@link NetworkFetchInfo}). */
public final class NetworkRequest extends NetworkFetchInfo {
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger();

    public NetworkRequest(FetchCause fetchCause, Integer requestId) {
        super(fetchCause, requestId);
    }

    /** A new number for the next request. */
    public static Integer nextRequestId() {
        return NEXT_ID.incrementAndGet();
    }
}
