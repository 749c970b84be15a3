/*
 * Base for live-stream events: stores the video id, URL and stream type in final fields and passes
 * its event type up to TypedEvent.
 */
package app.selfupdate;

public abstract class LiveStreamEvent extends TypedEvent {
    public final String videoId;
    public final String url;
    public final String streamType;

    public LiveStreamEvent(LiveStreamEventType liveStreamEventType, String videoId, String url, String streamType) {
        super(liveStreamEventType);
        this.videoId = videoId;
        this.url = url;
        this.streamType = streamType;
    }
}
