/*
 * Replaces the callbacks that TransportCallbacksDelegate forwards to; setting null makes later
 * queued speed test and transport event tasks drop their events.
 */
package app.selfupdate;

import com.facebook.mediastreaming.opt.transport.TransportCallbacks;

public final class SetTransportCallbacksTask
        implements Runnable
{

    public final TransportCallbacksDelegate owner;
    public final TransportCallbacks callbacks;

    public SetTransportCallbacksTask(TransportCallbacksDelegate transportCallbacksDelegate,
                              TransportCallbacks callbacks) {
        this.owner = transportCallbacksDelegate;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        this.owner.delegate = this.callbacks;
    }
}
