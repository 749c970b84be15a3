package app.selfupdate;

/**
 * A running estimate built from samples (throughput or latency). This base keeps the plain mean
 * of its samples; built with a logging info provider, it also takes finished transfers as
 * samples in bits per second and hands each new estimate, with its time, to the provider.
 */
public class BandwidthEstimator {
    private final BandwidthLoggingInfoProvider loggingInfo;
    private final Clock3 clock;
    private double sampleTotal;
    private int sampleCount;

    protected BandwidthEstimator() {
        this(null, null);
    }

    public BandwidthEstimator(BandwidthLoggingInfoProvider loggingInfo, Clock3 clock) {
        this.loggingInfo = loggingInfo;
        this.clock = clock;
    }

    /** A transfer of bytes over durationMs; one of no duration gives no speed and is skipped. */
    public void recordTransfer(long bytes, long durationMs) {
        if (durationMs <= 0) {
            return;
        }
        addSample(bytes * 8000.0d / durationMs);
        if (loggingInfo != null) {
            loggingInfo.onEstimate(estimate(), clock.now());
        }
    }

    public void addSample(double value) {
        sampleTotal += value;
        sampleCount++;
    }

    /** The current estimate, -1 before any sample. */
    public double estimate() {
        return sampleCount == 0 ? -1.0d : sampleTotal / sampleCount;
    }

    /** Forgets every sample, so the next one starts the estimate afresh. */
    public void reset() {
        sampleTotal = 0;
        sampleCount = 0;
    }
}
