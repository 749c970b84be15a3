package com.facebook.fbservice.service;

import android.os.Bundle;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.http.interfaces.RequestPriority;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's background operation service, in process: each operation type (its queue) has a
 * handler; a started operation runs on the service's threads and its result, or an error result
 * with the failure (also when its type has no handler), goes to its completion handler. A running operation can be cancelled.
 */
public final class BlueService extends android.os.Binder implements IBlueService {
    private static final Map<String, BlueServiceHandler> HANDLERS = new ConcurrentHashMap<>();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Future<?>> running = new ConcurrentHashMap<>();
    private final Map<ICompletionHandler, String> requestIds = new ConcurrentHashMap<>();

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
        return running.containsKey(requestId);
    }

    @Override
    public boolean updatePriority(String requestId, RequestPriority priority) {
        return running.containsKey(requestId);
    }

    /** Cancels the operation whose completion handler this is; its handler is interrupted. */
    @Override
    public boolean cancelOperation(String queue, ICompletionHandler handler) {
        String requestId = requestIds.remove(handler);
        Future<?> future = requestId == null ? null : running.remove(requestId);
        return future != null && future.cancel(true);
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
        running.put(requestId, executor.submit(() -> {
            OperationResult result;
            try {
                if (operationHandler == null) {
                    throw new IllegalArgumentException("No handler for operation " + queue);
                }
                result = operationHandler.handle(queue, params);
            } catch (Throwable failure) {
                result = OperationResult.forFailure(failure);
            } finally {
                running.remove(requestId);
                if (handler != null) {
                    requestIds.remove(handler);
                }
            }
            if (handler != null) {
                handler.onResult(result);
            }
        }));
        return requestId;
    }

    @Override
    public String startOperation(String queue, Bundle params, boolean foreground, CallerContext caller) {
        return startOperationWithCallback(queue, params, foreground, null, caller);
    }
}
