/*
 * newInstance only captures its arguments in a builder. Each call to the builder's start makes and
 * starts a fresh DefaultBlueServiceOperation that shares the factory's service, executor and
 * main-thread handler.
 */
package com.facebook.fbservice.ops;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.selfupdate.ServiceOperation;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.fbservice.service.IBlueService;

import java.util.concurrent.Executor;

import surfaces.OperationBuilder;

/**
 * The app's blue service operation factory (service 8992): operations of the given type run on the
 * blue service; flag 1 turns their progress reports off. Results that go "on handler" go to the
 * main thread; a progress indicator set on the operation shows until it ends.
 */
public final class DefaultBlueServiceOperationFactory implements BlueServiceOperationFactory {
    private final IBlueService blueService;
    private final Executor executor;
    /**
     * The handler is bound to the main looper, so everything posted through it runs on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DefaultBlueServiceOperationFactory(IBlueService blueService, Executor executor) {
        this.blueService = blueService;
        this.executor = executor;
    }

    @Override
    public OperationBuilder newInstance(String operationType, Bundle params, int flags) {
        return newInstance(operationType, params, flags, null);
    }

    @Override
    public OperationBuilder newInstance(String operationType, Bundle params, int flags, CallerContext callerContext) {
        return new OperationBuilder() {
            @Override
            public ServiceOperation start() {
                ServiceOperation operation = new DefaultBlueServiceOperation(blueService, operationType, params,
                        callerContext, handler, executor, (flags & 1) != 0).start();
                if (progressIndicator != null) {
                    progressIndicator.show();
                    // The future may finish on a service thread, so dismiss is posted to the main
                    // thread. show runs on whichever thread calls start.
                    operation.addListener(progressIndicator::dismiss, handler::post);
                }
                return operation;
            }
        };
    }
}
