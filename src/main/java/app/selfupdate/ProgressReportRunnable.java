/*
 * Holds an operation and a result so the progress can be reported later.
 */
package app.selfupdate;

import com.facebook.fbservice.ops.DefaultBlueServiceOperation;
import com.facebook.fbservice.service.OperationResult;

/**
 * Reports a progress result to its blue service operation, unless the operation is done by then.
 */
public final class ProgressReportRunnable implements Runnable {
    public final DefaultBlueServiceOperation operation;
    public final OperationResult result;

    public ProgressReportRunnable(DefaultBlueServiceOperation operation, OperationResult result) {
        this.operation = operation;
        this.result = result;
    }

    @Override
    public void run() {
        // The state is checked when the runnable runs, not when it is made, so progress that
        // arrives after the operation finished is dropped.
        if (!operation.state.isDone()) {
            operation.reportProgress(result);
        }
    }
}
