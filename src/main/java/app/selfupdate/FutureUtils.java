/*
 * One forwarding helper: addCallback passes straight to Guava's Futures.addCallback, which runs
 * onSuccess or onFailure on the executor once the future is done.
 */
package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Calls back when a future completes.
 */
public final class FutureUtils {
    private FutureUtils() {
    }

    public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }
}
