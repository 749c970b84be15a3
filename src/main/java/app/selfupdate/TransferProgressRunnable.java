/*
 * Starts one segment transfer for a transfer task. When the session has a transport, it sends the
 * segment with a ProgressReporter wrapped in a ResponseAsyncHandler, so responses run on the
 * session executor. Without a transport, it queues the segment and listener on the session.
 */
package app.selfupdate;

public final class TransferProgressRunnable implements Runnable
{
    public final TransferTask transfer;
    public final UploadListener listener;

    public TransferProgressRunnable (TransferTask transfer, UploadListener listener)
    {
        this.transfer = transfer;
        this.listener = listener;
    }

    @Override
    public void run ()
    {
        TransferTask transfer = this.transfer;
        UploadSession session = transfer.session;
        // The transport is read once, so the null check and the call below use the same instance.
        UploadTransport transport = session.transport;
        if (transport != null) {
            Integer kind = AbrState.SEGMENT_KIND; // segment
            UploadSource source = transfer.source;
            UploadListener listener = this.listener;
            ResponseAsyncHandler handler = new ResponseAsyncHandler(new ProgressReporter(session, kind, source, listener), session.executor);
            transport.transferSegment(session.request, source, listener, handler);
        } else {
            UploadSession.queueTransfer(session, transfer.source, this.listener);
        }
    }
}
