/*
 * Delivers one speed test status to the delegate's callbacks as they stand when the task runs, not
 * as they were when it was posted. If no callbacks are set, the status is dropped.
 */
package app.selfupdate;

import com.facebook.mediastreaming.opt.transport.SpeedTestStatus;
import com.facebook.mediastreaming.opt.transport.TransportCallbacks;

public final class SpeedTestResultTask
        implements Runnable
{

    public final TransportCallbacksDelegate owner;
    public final SpeedTestStatus status;

    public SpeedTestResultTask(TransportCallbacksDelegate transportCallbacksDelegate,
                        SpeedTestStatus status) {
        this.owner = transportCallbacksDelegate;
        this.status = status;
    }

    @Override
    public void run() {
        TransportCallbacks transportCallbacks = this.owner.delegate;
        if (transportCallbacks == null) {
            return;
        }
        transportCallbacks.onSpeedTestResult(this.status);
    }

}
