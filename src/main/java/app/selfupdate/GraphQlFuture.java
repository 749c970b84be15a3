/*
 * Adapts any Future to Future<Object>. Every method forwards to the wrapped future, so
 * cancellation, completion and results are exactly the delegate's. A null delegate fails on first
 * use.
 */
package app.selfupdate;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The pending result of a GraphQL query sent by the update check.
 */
public final class GraphQlFuture implements Future<Object> {
    private final Future<?> delegate;

    public GraphQlFuture(Future<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        // Returns the delegate's value typed as Object, so callers must cast it; failures surface
        // as the delegate's own ExecutionException, unchanged.
        return this.delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }
}
