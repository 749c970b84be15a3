/*
 * All fetch arguments are bound at construction, so run() takes none. It asks the fetch service
 * for a count and, when that future succeeds, writes the count into the store before passing it on
 * as the result.
 */
package app.selfupdate;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

/** Fetches a badge count through the fetch service and keeps it in the badge store under its key. */
public final class BoundFetchOperation implements FetchOperation {
    private final BadgeCountStore store;
    private final FetchService service;
    private final Object storeKey;
    private final long ttl;
    private final long staleness;
    private final String source;
    private final Object bucket;

    public BoundFetchOperation(BadgeCountStore store, FetchService service, Object storeKey, long ttl, long staleness, String source, Object bucket) {
        this.store = store;
        this.service = service;
        this.storeKey = storeKey;
        this.ttl = ttl;
        this.staleness = staleness;
        this.source = source;
        this.bucket = bucket;
    }

    @Override
    public ListenableFuture<Object> run() {
        // directExecutor runs the store write on whichever thread completes the fetch. A failed
        // fetch skips the write and fails the returned future.
        return Futures.transform(this.service.fetchCount(this.source, this.bucket, this.ttl, this.staleness), count -> {
            // The write happens before the returned future completes, so a caller waiting on it
            // sees the store already updated.
            this.store.setCount(this.storeKey, count);
            return (Object) count;
        }, MoreExecutors.directExecutor());
    }
}
