/*
 * Hands a finished music download's file to the listener of the callback's downloader, meant to be
 * posted and run on another thread.
 */
package app.selfupdate;

import java.io.File;

/**
 * Hands a music download's cached file to its listener.
 */
public final class DownloadFileRunnable implements Runnable {
    private final MusicDownloadCallback callback;
    private final File file;

    public DownloadFileRunnable(MusicDownloadCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        callback.downloader.listener.onDownloaded(file);
    }
}
