/*
 * Slows frame delivery by sleeping the thread that calls onFrameRendered when the weighted cost of
 * frames grows past a budget derived from config. The constructor registers as the listener of a
 * frame tracker and reads the target fps, the sleep factor and the reserve percentage from
 * ExperimentGate. onFrameRendered then adds each frame's cost and stalls once the total passes
 * maxBudget.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

public final class ScrollJankThrottler implements FrameRenderedListener {
    private final FrameDropCalculator limiter;
    private final FrameIntervalProvider stats;
    public final FrameTracker frameListener;
    public final ExperimentGate config;
    public final String scrollType;

    public long maxBudget;
    public long sleepMs;
    public long accumulated;
    public boolean enabled;
    public boolean paused;
    public boolean throttling;

    public ScrollJankThrottler(APAProviderShape0S0000000 listenerProvider, FrameIntervalProvider stats,
            ExperimentGate config, FrameDropCalculator limiter, boolean ifActive, String scrollType) {
        this.frameListener = listenerProvider.A09(ifActive);
        frameListener.listener = this;
        this.stats = stats;
        this.config = config;
        this.limiter = limiter;
        this.scrollType = scrollType;
        // News feed scrolls require a second gatekeeper check on top of the common one.
        if (scrollType.equals("news_feed_scroll")) {
            this.enabled = ((GatekeeperStore) config).isEnabled(285284612707292L)
                       && ((GatekeeperStore) config).isEnabled(285284612772829L);
        } else {
            this.enabled = ((GatekeeperStore) config).isEnabled(285284612707292L);
        }
        long targetFps = ((GatekeeperStore) config).getLong(566759589545637L);
        this.sleepMs = ((GatekeeperStore) config).getLong(566759589611174L);
        long reservePct = ((GatekeeperStore) config).getLong(566759589676711L);
        // The budget is 60000 divided by the target fps, so 60 fps gives 1000. A target of 0 or
        // less gives 0, and then any positive total exceeds it.
        long budget = (targetFps > 0) ? (60000L / targetFps) : 0;
        this.maxBudget = budget;
        // The total starts partly filled: with a budget of 1000 and a reserve of 20, accumulated
        // begins at 800, leaving 200 before the first stall.
        this.accumulated = (budget * (100L - reservePct)) / 100L;
    }

    @Override
    public final void onFrameRendered(int frameTimeMs) {
        // Accumulates only while enabled and not paused; a disabled or paused throttler ignores
        // frames.
        if (paused || !enabled) return;
        int interval = stats.getInterval();
        int slow = limiter.compute(Math.max(1, frameTimeMs), interval, 100);
        // Cost weights the interval by the result plus one, so an interval of 16 with a result of
        // 2 gives 48.
        long cost = (slow + 1) * interval;
        long total = accumulated;
        accumulated = total + cost;
        long s = sleepMs;
        // Stall once the accumulated frame cost exceeds the budget, then start over.
        if (s > 0 && accumulated > maxBudget) {
            try {
                // Sleeps for sleepMs times interval ms, so 2 and 16 give 32 ms. An interrupt only
                // ends the sleep early, and the total is still reset.
                Thread.sleep(s * interval);
            } catch (InterruptedException e) {}
            // The total resets to 0 rather than to the reserved starting value, so every later
            // stall needs the full budget.
            accumulated = 0;
        }
    }
}
