package app.selfupdate;

/**
 * Common fields of both live stream events; the type is fixed by each subclass constructor.
 */
public abstract class LiveStreamEvent extends TypedEvent {
    public final String videoId;
    public final String url;
    public final String streamType;

    public LiveStreamEvent(LiveStreamEventType liveStreamEventType, String str, String str2, String str3) {
        super(liveStreamEventType);
        this.videoId = str;
        this.url = str2;
        this.streamType = str3;
    }
}
