package app.selfupdate;

/**
 * The latest bandwidth estimate (bits per second) and when it was made, for the logs that
 * report bandwidth; -1 for both before the first estimate.
 */
public final class BandwidthLoggingInfoProvider {
    private double lastEstimateBps = -1;
    private long lastEstimateTimeMs = -1;

    public synchronized void onEstimate(double estimateBps, long timeMs) {
        this.lastEstimateBps = estimateBps;
        this.lastEstimateTimeMs = timeMs;
    }

    public synchronized double getLastEstimateBps() {
        return lastEstimateBps;
    }

    public synchronized long getLastEstimateTimeMs() {
        return lastEstimateTimeMs;
    }
}
