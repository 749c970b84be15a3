/*
 * Maps a buffer level to an index between the context's low and high buffer indexes along an
 * exponential curve.
 */
package app.selfupdate;

/**
 * While the buffer drains, maps the buffered milliseconds to a bandwidth percentile index between
 * the low and high buffer ones: confidence grows with the buffer up to maxBufferedMs, faster for a
 * larger lambda.
 */
public final class FallingBufferEstimator implements IndexMapper {
    private final AbrContext context;
    private final int maxBufferedMs;
    private final double lambda;

    public FallingBufferEstimator(AbrContext context, int maxBufferedMs, double lambda) {
        this.context = context;
        this.maxBufferedMs = maxBufferedMs;
        this.lambda = lambda;
    }

    static int indexFor(AbrContext context, double fraction, double lambda) {
        double f = Math.max(0.0, Math.min(1.0, fraction));
        // Exponential easing normalised to 0..1: with lambda 2 and fraction 0.5, (1-e^-1)/(1-e^-2)
        // ≈ 0.632/0.865 ≈ 0.73. A lambda of zero or less falls back to linear.
        double confidence = lambda > 0 ? (1 - Math.exp(-lambda * f)) / (1 - Math.exp(-lambda)) : f;
        int low = context.getLowBufferIndex();
        int high = context.getHighBufferIndex();
        // With low 2, high 10 and confidence 0.73, the index is 2 + round(5.84) = 8.
        return low + (int) Math.round(confidence * (high - low));
    }

    @Override
    public int mapIndex(int bufferedMs) {
        // A maxBufferedMs of zero or less counts as a full buffer and gives the high index; a
        // buffer above the max is clamped to fraction 1.
        return indexFor(context, maxBufferedMs > 0 ? (double) bufferedMs / maxBufferedMs : 1.0, lambda);
    }
}
