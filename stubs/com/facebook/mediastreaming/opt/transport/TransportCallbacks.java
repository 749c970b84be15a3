// Stands in for com.facebook.mediastreaming.opt.transport.TransportCallbacks (media streaming transport, native): what the transport tells the app.
package com.facebook.mediastreaming.opt.transport;

/**
 * Told by the streaming transport of its speed test results and its connection events.
 */
public interface TransportCallbacks {
    void onSpeedTestResult(SpeedTestStatus status);

    /** The error is null for events that are not failures. */
    void onTransportEvent(TransportEvent event, TransportError error);
}
