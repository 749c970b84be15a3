/*
 * Sends event 84 with the video id kept under its own name as well.
 */
package app.selfupdate;

/** Event 84 as the video download manager sends it: the video's id and its download status. */
public final class DownloadStatusEvent extends DownloadStateEvent {
    public final String videoId;

    public DownloadStatusEvent(String videoId, DownloadStatus status) {
        super(videoId, status);
        // The same value as itemId, kept under a second name.
        this.videoId = videoId;
    }
}
