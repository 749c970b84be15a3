/*
 * start sets the state to RUNNING and passes its own completion object to the base start.
 * deliverResult sets the state to DONE and then completes the future through
 * handleOperationResult. scheduleProgress runs a given report on the executor under a temporary
 * thread name, and reportProgress writes a report to the debug log.
 */
package com.facebook.fbservice.ops;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import app.selfupdate.ServiceOperation;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.fbservice.service.IBlueService;
import com.facebook.fbservice.service.OperationResult;

import java.util.concurrent.Executor;

/**
 * The blue service operation the factory makes: it keeps its state (done once its result came),
 * takes the final result directly and reports progress results on its executor unless progress is
 * turned off.
 */
public class DefaultBlueServiceOperation extends BlueServiceOperation {
    /** Where an operation stands. */
    public enum State {
        INIT,
        RUNNING,
        DONE;

        public boolean isDone() {
            return this == DONE;
        }
    }

    /**
     * The field is volatile because deliverResult writes it on the thread that delivers the result
     * while other threads read it.
     */
    public volatile State state = State.INIT;
    public final boolean progressDisabled;

    public DefaultBlueServiceOperation(IBlueService blueService, String operationName, Bundle params,
            CallerContext callerContext, Handler handler, Executor executor, boolean progressDisabled) {
        super(blueService, operationName, params, callerContext, handler, executor);
        this.progressDisabled = progressDisabled;
    }

    @Override
    public ServiceOperation start() {
        // The state is set before the service is called, so a result delivered at once cannot be
        // overwritten back to RUNNING after DONE.
        state = State.RUNNING;
        return start(new DefaultBlueServiceOperation$3(this));
    }

    public void deliverResult(OperationResult result) {
        // The state is set before the future completes, so the future's listeners already see
        // isDone.
        state = State.DONE;
        handleOperationResult(this, result);
    }

    /** A progress result of the operation, written to the log under the operation's name. */
    public void reportProgress(OperationResult progress) {
        Log.d("BlueServiceOperation", operationName + " progress " + progress.resultDataString);
    }

    /** Runs a progress report on the operation's executor under the given task name. */
    public static void scheduleProgress(DefaultBlueServiceOperation operation, String taskName, Runnable report) {
        operation.executor.execute(() -> {
            Thread thread = Thread.currentThread();
            String name = thread.getName();
            thread.setName(taskName);
            try {
                report.run();
            } finally {
                thread.setName(name);
            }
        });
    }
}
