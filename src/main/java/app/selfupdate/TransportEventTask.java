/*
 * Delivers one transport event and its error to the delegate's callbacks on the handler thread,
 * looking them up when the task runs. If no callbacks are set, the event is dropped.
 */
package app.selfupdate;

import com.facebook.mediastreaming.opt.transport.TransportCallbacks;
import com.facebook.mediastreaming.opt.transport.TransportError;
import com.facebook.mediastreaming.opt.transport.TransportEvent;

public final class TransportEventTask
        implements Runnable
{

    public final TransportCallbacksDelegate owner;
    public final TransportEvent event;
    public final TransportError error;

    public TransportEventTask(TransportCallbacksDelegate transportCallbacksDelegate,
                       TransportEvent transportEvent,
                       TransportError transportError) {
        this.owner = transportCallbacksDelegate;
        this.event = transportEvent;
        this.error = transportError;
    }

    @Override
    public void run() {
        TransportCallbacks transportCallbacks = this.owner.delegate;
        if (transportCallbacks == null) {
            return;
        }
        transportCallbacks.onTransportEvent(this.event, this.error);
    }

}
