package app.selfupdate;

/** How a transcode segment's type is written to the logs: its number, or -1 when it has none. */
public final class SegmentTypes {
    private SegmentTypes() {
    }

    public static int toLogValue(Integer type) {
        return type == null ? -1 : type.intValue();
    }
}
