/*
 * Each start registers a Run under a random request id, maps the completion object to that id, and
 * queues a task that claims the Run, calls the handler for the type and delivers the result.
 * cancelOperation and that task coordinate only through the Run's lock. Whichever takes the lock
 * first decides whether the handler is skipped or interrupted. HANDLERS is static, so a handler
 * registered once serves every instance.
 */
package com.facebook.fbservice.service;

import android.os.Bundle;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.http.interfaces.RequestPriority;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background operation service, in process: each operation type (its queue) has a
 * handler; a started operation runs on the service's threads and its result, or an error result
 * with the failure (also when its type has no handler), goes to its completion handler. A cancelled
 * operation that has not started never runs; one that is running is interrupted, and the cancel
 * returns once its handler has stopped, so nothing of it (files, notifications) comes after.
 */
public final class BlueService extends android.os.Binder implements IBlueService {
    private static final Map<String, BlueServiceHandler> HANDLERS = new ConcurrentHashMap<>();

    /**
     * A cached pool gives each concurrent operation its own thread and reuses idle threads.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Run> running = new ConcurrentHashMap<>();
    /**
     * This map lets a cancel find the run by the completion object the caller holds; an operation
     * started without one cannot be cancelled.
     */
    private final Map<ICompletionHandler, String> requestIds = new ConcurrentHashMap<>();
    /**
     * The value is set only while a handler runs and is removed afterwards, so a reused pool
     * thread never reports an earlier run.
     */
    private static final ThreadLocal<Run> CURRENT = new ThreadLocal<>();

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    /** Registers the handler of an operation type. */
    public static void registerHandler(String operationType, BlueServiceHandler handler) {
        HANDLERS.put(operationType, handler);
    }

    @Override
    public boolean hasPendingOperation(String requestId) {
        // The answer is true from start until the run finishes or is cancelled.
        return running.containsKey(requestId);
    }

    @Override
    public boolean updatePriority(String requestId, RequestPriority priority) {
        return running.containsKey(requestId);
    }

    /** One started operation: whether it was cancelled, the thread running its handler, its end. */
    private static final class Run {
        final CountDownLatch done = new CountDownLatch(1);
        boolean cancelled;
        Thread thread;
    }

    /**
     * Whether the operation whose handler runs on this thread was cancelled: a handler asks before
     * work that a swallowed interrupt would not stop.
     */
    public static boolean isCurrentOperationCancelled() {
        Run run = CURRENT.get();
        if (run == null) {
            return false;
        }
        synchronized (run) {
            return run.cancelled;
        }
    }

    /**
     * Cancels the operation whose completion handler this is: its handler does not start, or is
     * interrupted and waited for (unless the cancel comes from that handler itself).
     */
    @Override
    public boolean cancelOperation(String queue, ICompletionHandler handler) {
        // Both entries are removed first, so a second cancel with the same handler finds nothing
        // and returns false.
        String requestId = requestIds.remove(handler);
        Run run = requestId == null ? null : running.remove(requestId);
        if (run == null) {
            return false;
        }
        // Waiting is skipped when the handler cancels its own operation, because done counts down
        // only after that handler returns and the wait would never end.
        boolean wait;
        synchronized (run) {
            run.cancelled = true;
            // Under the lock: the thread is still in this operation's handler, not in a later one.
            wait = run.thread != null && run.thread != Thread.currentThread();
            if (wait) {
                run.thread.interrupt();
            }
        }
        if (wait) {
            // The wait goes on even if this thread is interrupted; Guava restores the interrupt
            // status afterwards.
            Uninterruptibles.awaitUninterruptibly(run.done);
        }
        return true;
    }

    @Override
    public String startOperationWithOptions(String queue, Bundle params, boolean foreground,
            boolean isForegroundService, ICompletionHandler handler, CallerContext caller) {
        return startOperationWithCallback(queue, params, foreground, handler, caller);
    }

    @Override
    public String startOperationWithCallback(String queue, Bundle params, boolean foreground,
            ICompletionHandler handler, CallerContext caller) {
        BlueServiceHandler operationHandler = HANDLERS.get(queue);
        String requestId = UUID.randomUUID().toString();
        if (handler != null) {
            requestIds.put(handler, requestId);
        }
        Run run = new Run();
        // The run goes into the map before the task is queued, so a cancel made right after start
        // already finds it.
        running.put(requestId, run);
        executor.execute(() -> {
            synchronized (run) {
                // A cancel that got the lock first saw no thread, so it did not wait and the
                // handler never starts.
                if (run.cancelled) {
                    return;
                }
                run.thread = Thread.currentThread();
            }
            CURRENT.set(run);
            OperationResult result;
            try {
                if (operationHandler == null) {
                    // The exception is thrown inside the try so that a missing handler yields a
                    // failure result through the same path as any other error.
                    throw new IllegalArgumentException("No handler for operation " + queue);
                }
                result = operationHandler.handle(queue, params);
            } catch (Throwable failure) {
                result = OperationResult.forFailure(failure);
            } finally {
                synchronized (run) {
                    // The thread is cleared under the lock before done counts down, so a late
                    // cancel neither interrupts this pool thread during a later task nor waits.
                    run.thread = null;
                }
                CURRENT.remove();
                running.remove(requestId);
                if (handler != null) {
                    requestIds.remove(handler);
                }
                run.done.countDown();
            }
            if (handler != null) {
                handler.onResult(result);
            }
        });
        return requestId;
    }

    @Override
    public String startOperation(String queue, Bundle params, boolean foreground, CallerContext caller) {
        return startOperationWithCallback(queue, params, foreground, null, caller);
    }
}
