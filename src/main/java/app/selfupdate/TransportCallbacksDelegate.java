/*
 * Receives transport callbacks on any thread and re-posts each one to its handler as a task. Each
 * task reads delegate when it runs, so callbacks swapped in before then receive the event, and a
 * null delegate drops it.
 */
package app.selfupdate;

import android.os.Handler;

import com.facebook.mediastreaming.opt.transport.SpeedTestStatus;
import com.facebook.mediastreaming.opt.transport.TransportCallbacks;
import com.facebook.mediastreaming.opt.transport.TransportError;
import com.facebook.mediastreaming.opt.transport.TransportEvent;

public final class TransportCallbacksDelegate
        implements TransportCallbacks
{

    public final Handler handler;
    /**
     * Read on the handler thread by queued tasks; SetTransportCallbacksTask replaces it.
     */
    public TransportCallbacks delegate;

    public TransportCallbacksDelegate(TransportCallbacks transportCallbacks, Handler handler) {
        this.delegate = transportCallbacks;
        this.handler = handler;
    }

    @Override
    public void onSpeedTestResult(final SpeedTestStatus status) {
        this.handler.post(new SpeedTestResultTask(this, status));
    }

    @Override
    public void onTransportEvent(final TransportEvent transportEvent, final TransportError transportError) {
        this.handler.post(new TransportEventTask(this, transportEvent, transportError));
    }
}
