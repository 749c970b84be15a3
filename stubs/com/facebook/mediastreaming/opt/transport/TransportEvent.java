// Stands in for com.facebook.mediastreaming.opt.transport.TransportEvent (media streaming transport, native): the transport's connection events.
package com.facebook.mediastreaming.opt.transport;

/**
 * The connection events of the streaming transport, in the order the app reads them by.
 */
public enum TransportEvent {
    /** Connected to the server. */
    CONNECTED,
    /** Sending the stream. */
    SENDING,
    /** The stream is live at the server. */
    STREAM_ACTIVE,
    /** The connection dropped; the transport tries to connect again. */
    STALLED,
    /** The transport failed and gave up. */
    FAILED,
    /** An error the transport recovers from. */
    RECOVERABLE_ERROR,
    /** Closed. */
    CLOSED
}
