/*
 * Ties pending futures to their callbacks by handing each to the inherited TaskScheduler submit.
 * addFuture and execute are two names for the same call, and both take a key, the future and its
 * callback.
 */
package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * The tasks manager of a screen or manager: its pending futures by key, each calling back on the
 * main thread unless cancelled (see {@link TaskScheduler}). Each owner gets its own.
 */
public class ErrorHandlerProvider extends TaskScheduler {
    public ErrorHandlerProvider(Injector injector) {
        super(injector);
    }

    /**
     * Makes a new scheduler on every call, so each owner holds its own pending futures rather than
     * sharing them.
     */
    public static ErrorHandlerProvider getInstance(Injector injector) {
        return new ErrorHandlerProvider(injector);
    }

    public void addFuture(Object key, ListenableFuture future, FutureCallback callback) {
        submit(key, future, callback);
    }

    public void execute(Object key, ListenableFuture future, FutureCallback callback) {
        submit(key, future, callback);
    }
}
