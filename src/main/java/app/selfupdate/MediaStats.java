package app.selfupdate;

/**
 * What a video stitch produced: the time span, in microseconds, whether an output was written, and
 * how many video and audio segments failed.
 */
public final class MediaStats {
    public long startTimeUs;
    public long durationUs;
    public boolean hasOutput;
    public int videoFailures;
    public int audioFailures;
}
