/*
 * Maps each player event kind to a fixed integer code and turns a received code back into its
 * kind.
 */
package app.selfupdate;

/**
 * The kinds of event the video player service sends to its clients, each with the code that is
 * parcelled for it.
 */
public enum VideoPlayerEventType {
    DATABASE_FULL(0),
    PREFETCH_START(1),
    PREFETCH_CACHE_EVICT(2),
    MANIFEST_PARSE_ERROR(3),
    CACHE_ERROR(4);

    public final int mValue;

    VideoPlayerEventType(int value) {
        this.mValue = value;
    }

    /**
     * Searches values() in order, so 3 gives MANIFEST_PARSE_ERROR, while an unlisted code such as
     * 5 throws IllegalArgumentException and never yields null.
     */
    public static VideoPlayerEventType fromValue(int value) {
        for (VideoPlayerEventType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown video player event type " + value);
    }
}
