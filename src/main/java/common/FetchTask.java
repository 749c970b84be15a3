/*
 * Runs its source's fetch on the executor and returns a Guava future that completes with the data
 * or with whatever the fetch threw. Each call to start runs a new fetch.
 */
package common;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Executor;

/** Gets the data of its source on the executor; the future ends with the data or the failure. */
public final class FetchTask {
    private final Executor executor;
    private final FetchConfig source;

    public FetchTask(Executor executor, FetchConfig source) {
        this.executor = executor;
        this.source = source;
    }

    public ListenableFuture<Object> start() {
        SettableFuture<Object> data = SettableFuture.create();
        this.executor.execute(() -> {
            try {
                data.set(this.source.fetch());
            } catch (Throwable th) {
                data.setException(th);
            }
        });
        // Returned at once, before the executor has necessarily run the fetch.
        return data;
    }
}
