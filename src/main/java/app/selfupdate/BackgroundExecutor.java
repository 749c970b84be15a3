package app.selfupdate;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;

/**
 * The executor for background work; what it runs comes back as listenable futures.
 */
public interface BackgroundExecutor extends ListeningExecutorService {
    /** Starts the task; its result comes back through the future. */
    default <T> ListenableFuture<T> startTask(Callable<T> task) {
        return submit(task);
    }

    /** Same as {@link #startTask}, the spelling of the HTTP executor. */
    default <T> ListenableFuture<T> submitTask(Callable<T> task) {
        return submit(task);
    }
}
