// Stands in for com.facebook.mediastreaming.opt.transport.videoprotocol.TransportEventBaseProvider (media streaming transport, native): the event loop of the video protocol transport.
package com.facebook.mediastreaming.opt.transport.videoprotocol;

import com.facebook.proxygen.EventBase;

/**
 * Hands out the one event loop that the video protocol transport and its event log run on.
 */
public final class TransportEventBaseProvider {
    private static EventBase sEventBase;

    private TransportEventBaseProvider() {
    }

    public static synchronized EventBase provideEventBase() {
        if (sEventBase == null) {
            sEventBase = new EventBase();
        }
        return sEventBase;
    }
}
