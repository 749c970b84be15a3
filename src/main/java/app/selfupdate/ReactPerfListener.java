package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * Logs the steps of a React screen's perf marker as one-off events of the marker: started,
 * cancelled, and the content's flag drawn.
 */
public final class ReactPerfListener implements LifecycleListener {
    private final APAProviderShape0S0000000 reactMarkers;
    private final int markerId;

    public ReactPerfListener(APAProviderShape0S0000000 reactMarkers, int markerId) {
        this.reactMarkers = reactMarkers;
        this.markerId = markerId;
    }

    private void point(String name) {
        ((QuickPerformanceLogger) ServiceLocator.lookup(-1, 41705, reactMarkers)).markEventBuilder(markerId, name).report();
    }

    /** The marker was cancelled. */
    @Override
    public void onStart() {
        point("react_perf_cancelled");
    }

    /** The marker was started. */
    @Override
    public void onStop() {
        point("react_perf_started");
    }

    /** A content flag reported, drawn (true) or not yet. */
    @Override
    public void onVisibilityChanged(boolean drawn) {
        point(drawn ? "react_flag_drawn" : "react_flag_pending");
    }
}
