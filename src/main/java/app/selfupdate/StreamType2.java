/*
 * Maps the numeric stream kind from a manifest to an enum constant, with tests for which kinds
 * count as DASH and which as on-demand.
 */
package app.selfupdate;

/** Kind of a video stream as carried in a manifest ({@link #value}), with its traffic name. */
public enum StreamType2 {
    UNKNOWN(0, "unknown"),
    PROGRESSIVE(1, "progressive"),
    DASH_VIDEO(2, "dash_video"),
    LIVE_VIDEO(3, "live_video"),
    DASH_AUDIO(4, "dash_audio"),
    LIVE_MANIFEST(5, "live_manifest");

    public final int value;
    /**
     * The traffic name, such as "dash_video"; the constant's name() still gives "DASH_VIDEO".
     */
    public final String name;

    StreamType2(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /** The type with the given manifest value, or UNKNOWN. */
    public static StreamType2 fromValue(int value) {
        // A linear scan of the six constants; a number none of them carries, such as 7 or -1,
        // gives UNKNOWN, never null.
        for (StreamType2 type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public static boolean isDashStream(StreamType2 type) {
        // LIVE_VIDEO counts as DASH here but not as on-demand; DASH_VIDEO is the one kind that
        // passes both tests.
        return type == DASH_VIDEO || type == LIVE_VIDEO || type == DASH_AUDIO;
    }

    public static boolean isVodStream(StreamType2 type) {
        return type == PROGRESSIVE || type == DASH_VIDEO;
    }
}
