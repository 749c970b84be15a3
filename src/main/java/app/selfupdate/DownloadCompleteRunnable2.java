/*
 * Reports a failed music download to the listener of the callback's downloader, meant to be posted
 * to a thread and run there.
 */
package app.selfupdate;

/**
 * Tells a music download's listener that it ended without a file.
 */
public final class DownloadCompleteRunnable2 implements Runnable {
    private final MusicDownloadCallback callback;

    public DownloadCompleteRunnable2(MusicDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Calls the listener with no file and no reason.
        callback.downloader.listener.onDownloadFailed();
    }
}
