package app.selfupdate;

/**
 * A running estimate built from samples (throughput or latency).
 */
public abstract class BandwidthEstimator {

    public abstract void addSample(double value);

    /** The current estimate. */
    public abstract double estimate();

    /** Forgets every sample, so the next one starts the estimate afresh. */
    public abstract void reset();
}
