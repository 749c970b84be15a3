/*
 * start hands the operation's type, parameters and caller context to the service along with a
 * completion object. It keeps that object so that a later cancel of the future can name the same
 * run. handleOperationResult is where a service result becomes the future's value or its
 * exception.
 */
package com.facebook.fbservice.ops;

import android.os.Bundle;
import android.os.Handler;

import X.ErrorCategory;
import app.selfupdate.ServiceOperation;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.fbservice.service.IBlueService;
import com.facebook.fbservice.service.OperationResult;
import com.facebook.fbservice.service.ServiceException;

import java.util.concurrent.Executor;

/**
 * One operation of the blue service: its type and parameters, and the future its caller waits
 * on. Started on the service, its result completes the future (a failure as a ServiceException with
 * the result); results delivered "on handler" are moved to the operation's handler, or to its
 * executor without one. Cancelling the future cancels the running operation.
 */
public class BlueServiceOperation {
    public final IBlueService blueService;
    public final String operationName;
    public final Bundle params;
    public final CallerContext callerContext;
    public final Handler handler;
    public final Executor executor;
    public final ServiceOperation future = new ServiceOperation();

    public BlueServiceOperation(IBlueService blueService, String operationName, Bundle params,
            CallerContext callerContext, Handler handler, Executor executor) {
        this.blueService = blueService;
        this.operationName = operationName;
        this.params = params;
        this.callerContext = callerContext;
        this.handler = handler;
        this.executor = executor;
    }

    /** Starts the operation with the given completion handler; the future follows it. */
    protected ServiceOperation start(com.facebook.fbservice.service.ICompletionHandler completion) {
        // The foreground flag is always false from here.
        blueService.startOperationWithCallback(operationName, params, false, completion, callerContext);
        // The listener runs inline on whichever thread finishes the future; a normal completion
        // does nothing, and only a cancel reaches the service.
        future.addListener(() -> {
            if (future.isCancelled()) {
                // The service finds the run by this completion object, so it must be the one that
                // was passed to start.
                blueService.cancelOperation(operationName, completion);
            }
        }, Runnable::run);
        return future;
    }

    public ServiceOperation start() {
        return start(new BlueServiceOperation$1(this));
    }

    /** Completes the operation's future with the result. */
    public static void handleOperationResult(BlueServiceOperation operation, OperationResult result) {
        if (result.success) {
            operation.future.set(result);
            return;
        }
        Object details = result.getResultData();
        // The cause comes from the "failure" entry that forFailure(Throwable) stores; a result
        // from forError has no data, so its cause is null.
        Throwable cause = details instanceof Bundle ? (Throwable) ((Bundle) details).getSerializable("failure") : null;
        // Any other error code, such as a String, is reported as OTHER.
        ErrorCategory category = result.errorCode instanceof ErrorCategory ? (ErrorCategory) result.errorCode
                : ErrorCategory.OTHER;
        operation.future.setException(new ServiceException(category, result, cause));
    }
}
