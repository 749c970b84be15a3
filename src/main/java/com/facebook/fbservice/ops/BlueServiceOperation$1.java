/*
 * Completion callback for one BlueServiceOperation. A direct result goes straight to the
 * operation's static result handler. A handler-path result is wrapped in a ResultDispatchRunnable
 * and dispatched asynchronously.
 */
package com.facebook.fbservice.ops;

import com.facebook.fbservice.ops.BlueServiceOperation;
import app.selfupdate.ResultDispatchRunnable;

import android.os.Handler;

import com.facebook.fbservice.service.ICompletionHandler;
import com.facebook.fbservice.service.OperationResult;

public final class BlueServiceOperation$1 extends ICompletionHandler.Stub {
	public final BlueServiceOperation operation;

	public BlueServiceOperation$1(final BlueServiceOperation operation) {
		super();
		this.operation = operation;
	}

	@Override
	public final void onResult(final OperationResult operationResult) {
		BlueServiceOperation.handleOperationResult(this.operation, operationResult);
	}

	@Override
	public final void onResultOnHandler(final OperationResult operationResult) {
		final BlueServiceOperation operation = this.operation;
		final ResultDispatchRunnable runnable = new ResultDispatchRunnable(this, operationResult);

		final Handler handler = operation.handler;
		// The operation's Handler is preferred so the runnable runs on that Handler's thread; when
		// none is set, the operation's executor runs the same runnable.
		if (handler != null) {
			handler.post(runnable);
		} else {
			operation.executor.execute(runnable);
		}
	}
}
