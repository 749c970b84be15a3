package app.selfupdate;

/**
 * The outlook of one candidate format: the bandwidth estimated for a low buffer, a high buffer and
 * the buffer's confidence level, and when a segment of it started now would end (durationUs; -1
 * with no estimate), with the midpoint as pivot.
 */
public final class SelectionStats {
    public final long lowEstimate;
    public final long highEstimate;
    public final long confidenceEstimate;
    public final long durationUs;
    public long startUs;
    public long endUs;
    public long pivotUs;

    public SelectionStats(long lowEstimate, long highEstimate, long confidenceEstimate, long durationUs, long nowMs) {
        this.lowEstimate = lowEstimate;
        this.highEstimate = highEstimate;
        this.confidenceEstimate = confidenceEstimate;
        this.durationUs = durationUs;
        this.startUs = nowMs;
        this.endUs = nowMs + durationUs / 1000;
        this.pivotUs = nowMs + durationUs / 2000;
    }

    /** The estimate for a buffer level: AbrState.LOW, HIGH or CONFIDENCE_BASED. */
    public long estimateFor(Integer bufferLevel) {
        if (bufferLevel == AbrState.LOW) {
            return lowEstimate;
        }
        if (bufferLevel == AbrState.CONFIDENCE_BASED) {
            return confidenceEstimate;
        }
        return highEstimate;
    }
}
