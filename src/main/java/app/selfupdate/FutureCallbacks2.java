/*
 * Adds one more forwarding step: the call goes to FutureCallbacks, which passes it to Guava's
 * Futures.addCallback, so the callback runs on the given executor.
 */
package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** Hands a future's result or failure to its callback on the executor given. */
public final class FutureCallbacks2 {
    private FutureCallbacks2() {
    }

    public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
        FutureCallbacks.addCallback(future, callback, executor);
    }
}
