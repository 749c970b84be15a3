/*
 * Accumulates frame statistics from the frame tracker it registers with. On each frame callback it
 * raises frameCount and adds to weightedTotal the frame interval multiplied by the computed result
 * plus one.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

public final class FrameStatsCollector implements FrameRenderedListener {
    private ScopeState counters;
    public double frameCount = 0;
    public double weightedTotal = 0;
    public final FrameTracker frameListener;

    public FrameStatsCollector(Injector injector, APAProviderShape0S0000000 listenerProvider) {
        // Both service lookups below resolve through this one scope, at indexes 0 and 1.
        this.counters = new ScopeState(2, injector);
        this.frameListener = listenerProvider.A09(false);
        frameListener.listener = this;
    }

    @Override
    public final void onFrameRendered(int frameTimeMs) {
        ++frameCount;
        int interval = ((FrameIntervalProvider) ServiceLocator.get(0, 41295, counters)).getInterval();
        // Frame time is clamped to at least 1, so a time of 0 or a negative time is passed as 1.
        int budget = ((FrameDropCalculator) ServiceLocator.get(1, 26256, counters))
                                 .compute(Math.max(1, frameTimeMs), interval, 100);
        // For example, a result of 2 with an interval of 16 adds 48 to weightedTotal.
        ++budget;
        weightedTotal += budget * interval;
    }
}
