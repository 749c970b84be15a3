/*
 * Each callback is wrapped so that it runs through its executor. Wrappers wait in a list until the
 * task is done, and finish runs them after the lock is released.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A download under way (a module, or models): ends once, with its result or its error, and then
 * runs every callback added to it (on the executor given with it); one added later runs at once.
 */
public final class Task {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean done;
    private Object result;
    private Exception error;

    public void addCallback(DownloadCallback callback) {
        addCallback(Runnable::run, callback);
    }

    public void addCallback(Executor executor, DownloadCallback callback) {
        // The wrapper is built and run outside the lock, so a callback never executes while this
        // task's monitor is held. A callback added to a finished task is handed to its executor on
        // the caller's thread.
        Runnable call = () -> executor.execute(() -> callback.onDownloadResult(this));
        synchronized (this) {
            if (!done) {
                pending.add(call);
                return;
            }
        }
        call.run();
    }

    /**
     * Before finish, both result and error are null, so this is false until done. A finish with a
     * null error counts as success even when the result is null.
     */
    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getError() {
        return error;
    }

    void finish(Object result, Exception error) {
        List<Runnable> calls;
        synchronized (this) {
            this.done = true;
            this.result = result;
            this.error = error;
            // Pending callbacks are copied and cleared under the lock, then run outside it. A
            // callback can therefore add more callbacks without deadlock or changing the list
            // mid-loop; those see done and run at once.
            calls = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable call : calls) {
            call.run();
        }
    }
}
