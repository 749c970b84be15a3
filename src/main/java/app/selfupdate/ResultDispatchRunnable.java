/*
 * Runnable that, when run, passes the callback's operation and the stored result to
 * BlueServiceOperation.handleOperationResult.
 */
package app.selfupdate;

import com.facebook.fbservice.ops.BlueServiceOperation;
import com.facebook.fbservice.ops.BlueServiceOperation$1;
import com.facebook.fbservice.service.OperationResult;

/**
 * Hands a blue service operation's result to the operation on the thread this runs on.
 */
public final class ResultDispatchRunnable implements Runnable {
    public final BlueServiceOperation$1 callback;
    public final OperationResult result;

    public ResultDispatchRunnable(BlueServiceOperation$1 callback, OperationResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // The result is handled on whichever thread runs this, so posting it to a handler picks
        // that thread.
        BlueServiceOperation.handleOperationResult(callback.operation, result);
    }
}
