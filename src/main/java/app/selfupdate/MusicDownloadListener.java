package app.selfupdate;

import java.io.File;

/**
 * Told on the main thread how a {@link MusicDownloader}'s download ended.
 */
public interface MusicDownloadListener {
    void onDownloaded(File file);

    /**
     * Reports only that the download failed, not why.
     */
    void onDownloadFailed();
}
