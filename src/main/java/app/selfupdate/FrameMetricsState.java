/*
 * Holds running frame totals for one screen and connects a frame tracker to a recorder that adds
 * into them.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

/**
 * Frame figures of one screen while its tracker runs: the frames dropped in all, and the frames'
 * time counted in whole display intervals, summed by its {@link FrameStatsRecorder}.
 */
public final class FrameMetricsState {
    public final ScopeState scopeState;
    public final FrameTracker tracker;
    public long budgetTotal;
    public long weightedTotal;

    public FrameMetricsState(Injector injector) {
        this.scopeState = new ScopeState(10, injector);
        this.tracker = new APAProviderShape0S0000000(injector, FrameTracker.KIND).A09(false);
        // The recorder is given this object itself, so it is set last. Until it is set, the
        // tracker's doFrame skips frames, because it finds no listener.
        tracker.listener = new FrameStatsRecorder(this);
    }
}
