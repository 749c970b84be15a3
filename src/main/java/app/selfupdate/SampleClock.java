/*
 * The last input time and the running output time are kept between calls, so samples must be
 * passed in time order.
 */
package app.selfupdate;

/**
 * The output clock of a pipeline writing in a container format: each sample's output time moves
 * on from the previous one by the input gap divided by the speed, so the first sample is at 0.
 */
public final class SampleClock {
    public final OutputFormat format;
    private long lastInputUs = -1;
    private long outputUs;

    public SampleClock(OutputFormat format) {
        this.format = format;
    }

    public long next(long inputUs, float speed) {
        if (lastInputUs >= 0) {
            // Example: inputs of 0, 1000 and 3000 us at speed 2 give outputs of 0, 500 and 1500
            // us.
            outputUs += (long) ((inputUs - lastInputUs) / speed);
        }
        lastInputUs = inputUs;
        return outputUs;
    }
}
