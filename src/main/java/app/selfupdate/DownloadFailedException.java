/*
 * Turns a failure reason reported by the DownloadManager into an update failure whose code and
 * message both name it.
 */
package app.selfupdate;

/**
 * The DownloadManager reported the download as failed, for the given reason name.
 */
public final class DownloadFailedException extends DownloadException {
    public DownloadFailedException(String reason) {
        // For the reason "insufficient_space", the code is "download_failure_insufficient_space"
        // and the message is "Download failed (insufficient_space)".
        super("download_failure_" + reason, "Download failed (" + reason + ")");
    }
}
