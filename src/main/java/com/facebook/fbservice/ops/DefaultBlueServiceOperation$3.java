/*
 * Completion callback for one DefaultBlueServiceOperation. Final results go straight to
 * deliverResult, while handler-path results are treated as progress and scheduled under a label
 * made of "ReportProgress-" plus the operation name.
 */
package com.facebook.fbservice.ops;

import com.facebook.fbservice.ops.DefaultBlueServiceOperation;
import app.selfupdate.ProgressReportRunnable;
import app.selfupdate.StringUtils2;

import com.facebook.fbservice.service.ICompletionHandler;
import com.facebook.fbservice.service.OperationResult;

public final class DefaultBlueServiceOperation$3 extends ICompletionHandler.Stub {
	public final DefaultBlueServiceOperation operation;

	public DefaultBlueServiceOperation$3(final DefaultBlueServiceOperation operation) {
		super();
		this.operation = operation;
	}

	@Override
	public final void onResult(final OperationResult result) {
		this.operation.deliverResult(result);
	}

	@Override
	public final void onResultOnHandler(final OperationResult result) {
		final DefaultBlueServiceOperation operation = this.operation;
		// Progress is dropped once the operation's state reports done or progress is disabled, so
		// no new progress report is scheduled after completion.
		if (!operation.state.isDone() && !operation.progressDisabled) {
			final ProgressReportRunnable runnable = new ProgressReportRunnable(operation, result);
			DefaultBlueServiceOperation.scheduleProgress(operation, StringUtils2.concat("ReportProgress-", operation.operationName), runnable);
		}
	}
}
