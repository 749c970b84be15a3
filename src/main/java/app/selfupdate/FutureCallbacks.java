/*
 * Thin wrappers over Guava's Futures.
 */
package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Future helpers: callbacks on completion, futures combined into one, completed futures.
 */
public final class FutureCallbacks {
    private FutureCallbacks() {
    }

    public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }

    /** Calls back once all the futures have completed, with the list of their results. */
    public static void addCallbacks(Iterable futures, FutureCallback callback, Executor executor) {
        // allAsList fails as soon as any input fails, so onFailure gets that failure. onSuccess
        // runs only when every input succeeded, and receives the results in input order.
        Futures.addCallback(Futures.allAsList(futures), callback, executor);
    }

    public static ListenableFuture combine(Iterable futures) {
        // The same all-or-fail combination without a callback; cancelling the result also tries to
        // cancel every input.
        return Futures.allAsList(futures);
    }

    public static ListenableFuture immediateFuture(Object value) {
        // The returned future is already done, so a callback added to it later runs right away on
        // its executor.
        return Futures.immediateFuture(value);
    }
}
