package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * The tagged GraphQL fetcher (services 33811 and 33133): runs queries through the GraphQL executor
 * (33775) and calls back on the caller's executor, runs query tasks on the background executor,
 * and cancels every pending query of a tag at once.
 */
public class QueryExecutor {
    private final LicenseProvider graphQl;
    private final ListeningExecutorService executor;
    private final Map<String, Set<ListenableFuture<?>>> pending = new ConcurrentHashMap<>();

    public QueryExecutor(Injector injector) {
        this.graphQl = LicenseProvider.get(injector);
        this.executor = (ListeningExecutorService) ServiceLocator.lookup(-1, 34305, injector);
    }

    /**
     * Sends the request; its result or failure goes to the callback on the given executor, unless
     * the tag is cancelled first.
     */
    public void execute(String tag, GraphQlRequest request, FutureCallback callback, Executor callbackExecutor) {
        ListenableFuture<Object> future = (ListenableFuture) this.graphQl.submit(request);
        Set<ListenableFuture<?>> ofTag = this.pending.computeIfAbsent(tag, key -> ConcurrentHashMap.newKeySet());
        ofTag.add(future);
        Futures.addCallback(future, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (ofTag.remove(future)) {
                    callbackExecutor.execute(() -> callback.onSuccess(result));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (ofTag.remove(future)) {
                    callbackExecutor.execute(() -> callback.onFailure(t));
                }
            }
        }, MoreExecutors.directExecutor());
    }

    /**
     * Subscribes to changes of the cached result under the key. This client keeps no query cache,
     * so no cached result ever changes and nothing is delivered.
     */
    public void subscribe(String tag, Object cacheKey, FutureCallback callback, Executor callbackExecutor, boolean z) {
    }

    /** Runs a query task on the background executor. */
    public <T> ListenableFuture<T> submit(Callable<T> task) {
        return this.executor.submit(task);
    }

    /** Cancels the pending queries sent under the tag; their callbacks are not called. */
    public void cancel(String tag) {
        Set<ListenableFuture<?>> ofTag = this.pending.remove(tag);
        if (ofTag != null) {
            for (ListenableFuture<?> future : ofTag) {
                if (ofTag.remove(future)) {
                    future.cancel(true);
                }
            }
        }
    }
}
