/*
 * Forwards each TransferCallback call to the session, and also to the listener when the listener
 * itself implements TransferCallback.
 */
package app.selfupdate;

/**
 * The answer to one request of an upload session for a piece of the given kind: the piece is
 * reported complete to the session's progress and the answer or error goes to whoever waits for
 * the piece, and to the piece's listener when it wants results.
 */
public final class ProgressReporter implements TransferCallback {
    public final UploadSession session;
    public final Integer kind;
    public final UploadSource source;
    public final UploadListener listener;

    public ProgressReporter(UploadSession session, Integer kind, UploadSource source, UploadListener listener) {
        this.session = session;
        this.kind = kind;
        this.source = source;
        this.listener = listener;
    }

    @Override
    public void onMessage(String message) {
        // Only segment-kind answers that have a source touch the session; other kinds go only to
        // the listener.
        if (kind == AbrState.SEGMENT_KIND && source != null) {
            // Progress is set to 1.0 before complete, so the piece reads as fully sent when it
            // completes.
            session.progress.reporter.reportProgress(1.0f, source);
            session.complete(source, message);
        }
        // A listener that is not a TransferCallback, null included, gets nothing.
        if (listener instanceof TransferCallback) {
            ((TransferCallback) listener).onMessage(message);
        }
    }

    @Override
    public void onError(Exception error, boolean isFatal) {
        // An error fails the piece whatever its kind, as long as there is a source.
        if (source != null) {
            session.fail(source, error);
        }
        if (listener instanceof TransferCallback) {
            ((TransferCallback) listener).onError(error, isFatal);
        }
    }
}
