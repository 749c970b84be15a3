package app.selfupdate;

/** A segmented transcode that failed: a segment's task failed or its result was rejected. */
public final class SegmentedTranscodeException extends Exception {
    public SegmentedTranscodeException(String message) {
        super(message);
    }

    public SegmentedTranscodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
