/*
 * Works out how far the buffer is past the low mark, as a fraction of that mark, and passes the
 * fraction with lambda to FallingBufferEstimator.indexFor, which picks the index.
 */
package app.selfupdate;

/**
 * While the buffer fills, maps the buffered milliseconds to a bandwidth percentile index: the low
 * buffer one up to the low buffer mark, reaching the high buffer one at twice that mark.
 */
public final class RisingBufferEstimator implements IndexMapper {
    private final AbrContext context;
    private final int lowBufferMs;
    private final double lambda;

    public RisingBufferEstimator(AbrContext context, int lowBufferMs, double lambda) {
        this.context = context;
        this.lowBufferMs = lowBufferMs;
        this.lambda = lambda;
    }

    @Override
    public int mapIndex(int bufferedMs) {
        // Example: with a low mark of 2000 ms, 3000 ms buffered gives (3000-2000)/2000 = 0.5, and
        // 1000 ms gives -0.5. A mark of zero or less always gives 1.0.
        double fraction = lowBufferMs > 0 ? (double) (bufferedMs - lowBufferMs) / lowBufferMs : 1.0;
        return FallingBufferEstimator.indexFor(context, fraction, lambda);
    }
}
