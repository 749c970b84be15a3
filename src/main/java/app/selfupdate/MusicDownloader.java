/*
 * An unchanging holder that ties one download to its helper, cache key and listener; it starts
 * nothing by itself.
 */
package app.selfupdate;

/**
 * One music track's download: the cache key its file is stored under, and who is told how it
 * ended.
 */
public final class MusicDownloader {
    public final MusicLibraryDownloadHelper helper;
    public final String cacheKey;
    public final MusicDownloadListener listener;

    public MusicDownloader(MusicLibraryDownloadHelper helper, String cacheKey, MusicDownloadListener listener) {
        this.helper = helper;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }
}
