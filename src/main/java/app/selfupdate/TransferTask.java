/*
 * Ties one upload source to its session and an optional listener, and fans each progress value out
 * to a callback built around this task and to the listener.
 */
package app.selfupdate;

/**
 * Sending one piece of a file within an upload session. Its transfer progress goes, throttled,
 * to the session's progress reporter and to the listener of the piece.
 */
public final class TransferTask implements UploadListener {
    public final UploadSession session;
    public final UploadSource source;
    public final UploadListener listener;
    private final UploadProgressCallback progressCallback;

    public TransferTask(UploadSession session, UploadSource source, UploadListener listener) {
        this.session = session;
        this.source = source;
        this.listener = listener;
        this.progressCallback = new UploadProgressCallback(this);
    }

    @Override
    public void onProgress(float progress) {
        // The callback receives every value first, together with the listener; the direct call
        // below still passes every value to the listener unless it is null.
        progressCallback.report(progress, listener);
        if (listener != null) {
            listener.onProgress(progress);
        }
    }
}
