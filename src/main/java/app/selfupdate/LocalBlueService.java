package app.selfupdate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.fbservice.ops.BlueServiceOperationFactory;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import surfaces.OperationBuilder;
import surfaces.ProgressDialog;

/**
 * The app's background operation service (service 8992): an operation of a type runs that type's
 * handler on the service's own threads (apart from the app's pool, whose tasks may wait on an
 * operation), and completes with the handler's result. A type with no handler fails.
 */
public final class LocalBlueService implements BlueServiceOperationFactory {
    private final Map<String, BlueServiceHandler> handlers = new ConcurrentHashMap<>();
    private final Executor executor = Executors.newCachedThreadPool(
        new ThreadFactoryBuilder().setNameFormat("blue-service-%d").setDaemon(true).build());

    public void register(String operationType, BlueServiceHandler handler) {
        handlers.put(operationType, handler);
    }

    @Override
    public OperationBuilder newInstance(String operationType, Bundle params, int flags) {
        return newInstance(operationType, params, flags, null);
    }

    @Override
    public OperationBuilder newInstance(final String operationType, final Bundle params, int flags, CallerContext callerContext) {
        return new OperationBuilder() {
            @Override
            public ServiceOperation start() {
                final ServiceOperation operation = new ServiceOperation();
                final ProgressDialog progress = progressIndicator;
                if (progress != null) {
                    progress.show();
                    operation.addListener(progress::dismiss, new Handler(Looper.getMainLooper())::post);
                }
                executor.execute(() -> {
                    BlueServiceHandler handler = handlers.get(operationType);
                    try {
                        if (handler == null) {
                            throw new IllegalArgumentException("No handler for operation " + operationType);
                        }
                        operation.set(handler.handle(params));
                    } catch (Throwable failure) {
                        operation.setException(failure);
                    }
                });
                return operation;
            }
        };
    }
}
