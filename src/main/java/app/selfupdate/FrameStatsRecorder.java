/*
 * Adds each rendered frame's statistics into the shared FrameMetricsState owner rather than into
 * fields of its own.
 */
package app.selfupdate;

public final class FrameStatsRecorder implements FrameRenderedListener {
    public final FrameMetricsState owner;

    public FrameStatsRecorder(FrameMetricsState owner) {
        this.owner = owner;
    }

    @Override
    public final void onFrameRendered(int frameTimeMs) {
        FrameMetricsState o = owner;
        int interval = ((FrameIntervalProvider) ServiceLocator.get(6, 41295, o.scopeState)).getInterval();
        int bucket = ((FrameDropCalculator) ServiceLocator.get(9, 26256, o.scopeState))
                                .compute(Math.max(1, frameTimeMs), interval, 100);
        // budgetTotal takes the raw result, while weightedTotal adds the interval times the result
        // plus one. A result of 3 with an interval of 16 adds 3 and 64.
        o.budgetTotal += bucket;
        o.weightedTotal += interval * (bucket + 1);
    }
}
