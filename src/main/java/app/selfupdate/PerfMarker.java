package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

public final class PerfMarker {
    public final int instanceId;
    public final QuickPerformanceLogger logger;
    public final int markerId;

    public final void annotateInt(String key, int value) {
        this.logger.markerAnnotate(this.markerId, this.instanceId, key, value);
    }

    public final void annotateString(String key, String value) {
        this.logger.markerAnnotate(this.markerId, this.instanceId, key, value);
    }

    public final void end(short result) {
        this.logger.markerEnd(this.markerId, this.instanceId, result);
    }

    public PerfMarker(QuickPerformanceLogger qpl, int markerId) {
        this.logger = qpl;
        this.markerId = markerId;
        // The instance id is the nanosecond clock cut to int. Every annotate and end call on this
        // marker uses it.
        this.instanceId = (int) System.nanoTime();
    }
}
