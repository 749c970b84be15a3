package app.selfupdate;

/**
 * A running estimate built from samples (throughput or latency).
 */
public abstract class BandwidthEstimator {

    public abstract void addSample(double value);

    /** The current estimate. */
    public abstract double estimate();
}
