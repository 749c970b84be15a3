/*
 * Because the notifier picks its text by ordinal, adding or reordering constants changes what it
 * shows.
 */
package app.selfupdate;

/** Where a video download stands; the notifier picks its text by the ordinal. */
public enum DownloadState {
    DOWNLOAD_NOT_REQUESTED,
    DOWNLOAD_IN_PROGRESS,
    DOWNLOAD_COMPLETED,
    DOWNLOAD_PAUSED,
    DOWNLOAD_FAILED
}
