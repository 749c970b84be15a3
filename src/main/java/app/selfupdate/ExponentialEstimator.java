/*
 * Smooths bandwidth samples into a single running estimate.
 */
package app.selfupdate;

/**
 * An exponential moving average: the estimate keeps the decay factor's share of its old value and
 * takes the rest from the new sample (a factor of 0 follows the last sample); the first sample is
 * taken as it is.
 */
public class ExponentialEstimator extends BandwidthEstimator {

    private final double decay;
    /**
     * Stays -1 until the first sample. hasSample, not this value, marks the empty state, so a real
     * sample of -1 is kept.
     */
    private double value = -1.0d;
    private boolean hasSample;

    public ExponentialEstimator(double decay) {
        this.decay = decay;
    }

    @Override
    public void addSample(double sample) {
        if (!hasSample) {
            value = sample;
            hasSample = true;
        } else {
            // E.g. with decay 0.8 and samples 100 then 200, the estimate goes to 100, then to
            // 0.8×100 + 0.2×200 = 120.
            value = decay * value + (1.0d - decay) * sample;
        }
    }

    @Override
    public double estimate() {
        return value;
    }

    @Override
    public void reset() {
        value = -1.0d;
        hasSample = false;
    }
}
