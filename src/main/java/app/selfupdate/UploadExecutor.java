/*
 * Adds submitTask, which passes the callable to the inherited submit and returns its listenable
 * future.
 */
package app.selfupdate;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

/**
 * The executor upload work runs on (service 34267): background work whose results come back as
 * listenable futures.
 */
public interface UploadExecutor extends BackgroundExecutor {
    default <T> ListenableFuture<T> submitTask(Callable<T> task) {
        return submit(task);
    }
}
