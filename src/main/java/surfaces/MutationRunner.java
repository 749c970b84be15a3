/*
 * A thin wrapper over ErrorHandlerProvider that registers futures under a key with their callbacks
 * and cancels them all together. getInstance makes a new runner on each call. Each runner wraps
 * the provider that ErrorHandlerProvider.getInstance returns for the injector.
 */
package surfaces;

import app.selfupdate.ErrorHandlerProvider;
import app.selfupdate.Injector;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

/** Runs the confirmation screen's requests by key: each calls back unless cancelled first. */
public final class MutationRunner {
    private final ErrorHandlerProvider tasks;

    private MutationRunner(ErrorHandlerProvider tasks) {
        this.tasks = tasks;
    }

    public static MutationRunner getInstance(Injector injector) {
        return new MutationRunner(ErrorHandlerProvider.getInstance(injector));
    }

    public void addTask(String key, ListenableFuture future, FutureCallback callback) {
        tasks.addFuture(key, future, callback);
    }

    /**
     * Cancels everything registered through this runner's provider in one call.
     */
    public void cancelAll() {
        tasks.cancelAll();
    }
}
