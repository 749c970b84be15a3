/*
 * Holds the presentation timestamp, in microseconds, of the frame a quality measure uses.
 */
package app.selfupdate;

/**
 * The frame of a transcoded video its quality is measured at: its presentation time.
 */
public final class ReferenceFrame {
    public final long timestampUs;

    public ReferenceFrame(long timestampUs) {
        this.timestampUs = timestampUs;
    }
}
