/*
 * Wraps one QuickPerformanceLogger marker keyed by markerId and instanceId: the constructor starts
 * it, the listener callbacks annotate or end it, and the resumed flag makes the first end final.
 */
package app.selfupdate;

import com.facebook.inject.APAProvider;
import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * Times a tab's launch as one marker: started when the tracker is made, annotated with the launch
 * state once its React screen's marker starts, and ended when the screen's content is drawn or its
 * marker is cancelled; {@link #resumed} tells that the launch is over.
 */
public final class LaunchPerfTracker implements LifecycleListener {
    public final QuickPerformanceLogger perfLogger;
    public final int markerId;
    public final int instanceId;
    /** "cold" or "warm". */
    public String state;
    public boolean resumed;

    public LaunchPerfTracker(APAProvider provider, int markerId, int instanceId) {
        this.perfLogger = (QuickPerformanceLogger) ServiceLocator.lookup(-1, 41705, provider);
        this.markerId = markerId;
        this.instanceId = instanceId;
        // Construction itself begins the timing, so the tracker should be made only when the
        // launch begins.
        perfLogger.markerStart(markerId, instanceId);
    }

    /** The screen's marker was cancelled: the launch ends cancelled. */
    @Override
    public void onStart() {
        end((short) 4);
    }

    /** The screen's marker started. */
    @Override
    public void onStop() {
        if (!resumed) {
            // The state field is written from outside this class and must be set before this call
            // for the annotation to carry it; once the launch has ended, no annotation is added.
            perfLogger.markerAnnotate(markerId, instanceId, "launch_state", state);
        }
    }

    /** A content flag of the screen: drawn ends the launch. */
    @Override
    public void onVisibilityChanged(boolean drawn) {
        if (drawn) {
            end((short) 2);
        }
    }

    private void end(short action) {
        // Only the first end reaches the logger: a drawn flag after a cancel, or a second drawn
        // flag, is ignored.
        if (!resumed) {
            resumed = true;
            perfLogger.markerEnd(markerId, instanceId, action);
        }
    }
}
