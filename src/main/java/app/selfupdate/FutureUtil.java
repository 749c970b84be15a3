/*
 * Two forwarding helpers over Guava's Futures.
 */
package app.selfupdate;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Future helpers: callbacks on completion and asynchronous next steps.
 */
public final class FutureUtil {
    private FutureUtil() {
    }

    public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
        // The callback runs on the given executor once the future completes, whether it succeeded
        // or failed.
        Futures.addCallback(future, callback, executor);
    }

    public static ListenableFuture transform(ListenableFuture future, AsyncFunction function, Executor executor) {
        // transformAsync calls the function with the input's result on the executor and then
        // follows the future the function returns. If the input fails, the function is never
        // called and the failure passes through.
        return Futures.transformAsync(future, function, executor);
    }
}
