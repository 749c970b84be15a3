/*
 * Holds one transfer request by reference; the wrapper adds no state of its own.
 */
package app.selfupdate;

/**
 * Handle of a transfer request the transport may have in flight, so that a cancel can stop it.
 */
public final class TransportRequest {
    public final TransferRequest request;

    public TransportRequest(TransferRequest request) {
        this.request = request;
    }
}
