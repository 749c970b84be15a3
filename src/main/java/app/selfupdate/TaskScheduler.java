/*
 * Tracks at most one live future per key in a concurrent map. submit stores the new future and
 * cancels the old one, and the callback wrapper delivers only if the map still holds that same
 * future for its key. cancel and cancelAll remove entries before cancelling, so the
 * CancellationException failures that follow are dropped by that check. schedule is separate and
 * just hands work to the background executor from the locator.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Keeps the pending tasks of its owner by key (services 24812 and 34163): a task submitted under a
 * key that is still pending replaces (cancels) the one before it, a cancelled task's callback is
 * dropped, and callbacks run on the main thread. Scheduled work runs on the background executor.
 */
public class TaskScheduler {
    private final Map<Object, ListenableFuture<?>> pending = new ConcurrentHashMap<>();
    /**
     * Posting through a main-looper handler makes every delivered callback run on the main thread,
     * whatever thread completes the future.
     */
    private final Executor mainThread = new Handler(Looper.getMainLooper())::post;
    private final Executor background;

    public TaskScheduler(Injector injector) {
        this.background = (Executor) ServiceLocator.lookup(-1, 34305, injector);
    }

    /** Calls back with the future's result unless the key's task is cancelled or replaced first. */
    public void submit(Object key, ListenableFuture future, FutureCallback callback) {
        ListenableFuture<?> previous = this.pending.put(key, future);
        if (previous != null) {
            // cancel(true) may interrupt a task that is running; that task's failure callback then
            // finds the new future under the key and is dropped.
            previous.cancel(true);
        }
        Futures.addCallback(future, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The two-argument remove succeeds only if the key still maps to this future.
                // After submit(k, f1) and then submit(k, f2), f1's callback sees f2 and does
                // nothing, while f2's callback removes the entry and delivers.
                if (TaskScheduler.this.pending.remove(key, future)) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (TaskScheduler.this.pending.remove(key, future)) {
                    callback.onFailure(t);
                }
            }
        }, this.mainThread);
    }

    /** Cancels the key's pending task; its callback is not called. */
    public void cancel(Object key) {
        ListenableFuture<?> future = this.pending.remove(key);
        if (future != null) {
            future.cancel(true);
        }
    }

    /** Cancels every pending task. */
    public void cancelAll() {
        // ConcurrentHashMap's key set allows removal during iteration, so cancelling each key
        // inside the loop is allowed; keys added meanwhile may or may not be seen.
        for (Object key : this.pending.keySet()) {
            cancel(key);
        }
    }

    /** Runs the task on the background executor; the priority is the caller's label for it. */
    public void schedule(Runnable task, Integer priority) {
        // The priority argument is not used here.
        this.background.execute(task);
    }
}
