/*
 * Live-stream event fixed to the manifest-fetch type, which adds one long time value.
 */
package app.selfupdate;

public final class LiveStreamManifestFetchEvent extends LiveStreamEvent {
    public final long time;

    public LiveStreamManifestFetchEvent(String videoId, String url, String streamType, long time) {
        super(LiveStreamEventType.LIVE_STREAM_MANIFEST_FETCH, videoId, url, streamType);
        this.time = time;
    }
}
