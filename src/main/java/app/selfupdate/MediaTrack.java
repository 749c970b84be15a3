package app.selfupdate;

/**
 * A capture request for one kind of media of a stream ({@link #AUDIO} or {@link #VIDEO}).
 */
public class MediaTrack extends CaptureRequest {
    public static final int AUDIO = 1;
    public static final int VIDEO = 2;

    public final int type;

    public MediaTrack(int type) {
        this.type = type;
    }
}
