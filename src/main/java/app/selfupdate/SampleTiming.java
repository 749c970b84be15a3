/*
 * The four values are set once in the constructor and never change.
 */
package app.selfupdate;

/**
 * One input placed on a stitched timeline: its length, the last microsecond it covers there
 * (inclusive), and the rate it plays at.
 */
public final class SampleTiming {
    public final InputSpec input;
    public final long lengthUs;
    public final long timeUs;
    public final double rate;

    public SampleTiming(InputSpec input, long lengthUs, long timeUs, double rate) {
        this.input = input;
        this.lengthUs = lengthUs;
        this.timeUs = timeUs;
        this.rate = rate;
    }
}
