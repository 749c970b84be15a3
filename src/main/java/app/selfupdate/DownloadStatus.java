/*
 * Holds a download's state with its byte counts, fixed when built.
 */
package app.selfupdate;

/** A video download's state and how many of its bytes have arrived. */
public final class DownloadStatus {
    public final DownloadState state;
    public final long downloadedBytes;
    public final long totalBytes;

    public DownloadStatus(DownloadState state, long downloadedBytes, long totalBytes) {
        this.state = state;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
    }
}
