/*
 * Live-stream event fixed to the segment-download type, which adds the number of bytes transferred
 * as an int.
 */
package app.selfupdate;

public final class LiveStreamSegmentDownloadEvent extends LiveStreamEvent {
    public final int bytesTransferred;

    public LiveStreamSegmentDownloadEvent(String videoId, String url, String streamType, int bytesTransferred) {
        super(LiveStreamEventType.LIVE_STREAM_SEGMENT_DOWNLOAD, videoId, url, streamType);
        this.bytesTransferred = bytesTransferred;
    }
}
