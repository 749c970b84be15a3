/*
 * Extends the progress listener with start, warning, pause and retry notifications; onWarning is
 * handed another UploadListener.
 */
package app.selfupdate;

/**
 * Follows a whole transfer: its start, warnings, pauses, retries and progress.
 */
public interface TransferListener extends UploadListener {
    void onStart();

    void onWarning(UploadListener listener);

    void onPause();

    void onRetry(RetryInfo retryInfo);
}
