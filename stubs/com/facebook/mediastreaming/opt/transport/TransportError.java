// Stands in for com.facebook.mediastreaming.opt.transport.TransportError (media streaming transport, native): an error of the transport.
package com.facebook.mediastreaming.opt.transport;

/**
 * An error of the streaming transport: its code and domain, the reason and its descriptions, and
 * whether it is transient, lost the connection or ended the stream.
 */
public final class TransportError {
    public final int errorCode;
    public final String domain;
    public final String reason;
    public final String descripton;
    public final String fullDescription;
    public final boolean isTransient;
    public final boolean isConnectionLost;
    public final boolean isStreamTerminated;

    public TransportError(int errorCode, String domain, String reason, String description, String fullDescription,
            boolean isTransient, boolean isConnectionLost, boolean isStreamTerminated) {
        this.errorCode = errorCode;
        this.domain = domain;
        this.reason = reason;
        this.descripton = description;
        this.fullDescription = fullDescription;
        this.isTransient = isTransient;
        this.isConnectionLost = isConnectionLost;
        this.isStreamTerminated = isStreamTerminated;
    }
}
