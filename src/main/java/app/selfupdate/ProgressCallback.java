/*
 * Two calls: one marks that incremental reporting is in use, the other carries the bytes sent and
 * the total.
 */
package app.selfupdate;

/**
 * Progress of a transfer as bytes sent of the total. A transport that reports increments through
 * {@link ByteProgressListener} first calls {@link #notifyCallbackUsed}, after which the running
 * totals are ignored.
 */
public interface ProgressCallback {
    void notifyCallbackUsed();

    void onProgress(long current, long total);
}
