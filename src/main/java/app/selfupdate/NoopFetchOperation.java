/*
 * A FetchOperation whose run returns an already completed future holding null. Listeners fire at
 * once, and callers must accept a null result.
 */
package app.selfupdate;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** The fetch of an emitter with nothing to fetch: it ends at once with no data. */
public final class NoopFetchOperation implements FetchOperation {
    @Override
    public ListenableFuture<Object> run() {
        return Futures.immediateFuture(null);
    }
}
