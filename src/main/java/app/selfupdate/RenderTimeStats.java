/*
 * Tracks frame timing. markFrameStart stamps the start of a frame and fixes the start time on its
 * first call. recordFrame then counts the frame, sorts long gaps into buckets and adds the
 * start-to-present latency. All mutators and snapshot share the instance lock, so a snapshot never
 * sees a half-updated frame.
 */
package app.selfupdate;

public final class RenderTimeStats {

    private long stutterCount;
    private long slowCount;
    private long jankCount;
    private long freezeCount;
    private long startTimeNs;
    private long lastFrameNs;
    private volatile long frameCount;
    private long totalLatencyMs;
    private long pendingFrameMs;
    public long totalDuration;
    public long sampleCount;

    public RenderTimeStats() {
        this.stutterCount = 0;
        this.slowCount = 0;
        this.jankCount = 0;
        this.freezeCount = 0;
        this.startTimeNs = 0;
        this.lastFrameNs = 0;
        this.frameCount = 0;
        this.totalLatencyMs = 0;
        this.pendingFrameMs = 0;
        this.totalDuration = 0;
        this.sampleCount = 0;
    }

    public final synchronized RenderTimeSnapshot snapshot() {
        long sc = sampleCount;
        // Yields zero instead of dividing by zero when nothing has been sampled.
        long avgDuration = sc <= 0L ? 0 : totalDuration / sc;

        // first value is the time between the first and the last frame, in seconds
        return new RenderTimeSnapshot((lastFrameNs - startTimeNs) / 1E09F, frameCount, totalLatencyMs, avgDuration);
    }

    public final synchronized void reset() {
        stutterCount = 0;
        slowCount = 0;
        jankCount = 0;
        freezeCount = 0;
        startTimeNs = 0;
        lastFrameNs = 0;
        frameCount = 0;
        totalLatencyMs = 0;
        pendingFrameMs = 0;
        totalDuration = 0;
        sampleCount = 0;
    }

    public final synchronized void markFrameStart(long ns) {
        pendingFrameMs = ns / 1_000_000L;

        if (lastFrameNs == 0) {
            startTimeNs = ns;
            lastFrameNs = ns;
        }
    }

    public final synchronized void recordFrame(long ns) {

        // Frames recorded before any markFrameStart, or right after reset, are ignored because
        // lastFrameNs is still zero.
        if (lastFrameNs != 0) {
            long elapsedMs = (ns - lastFrameNs) / 1_000_000L;

            // Buckets are exclusive and weighted. A 300 ms gap adds 1 freeze (300/264), 150 ms
            // adds one jank, 80 ms one slow and 40 ms one stutter; 38 ms or less adds nothing.
            if (elapsedMs > 269) {
                freezeCount += elapsedMs / 264;
            } else if (elapsedMs > 137) {
                jankCount += elapsedMs / 132;
            } else if (elapsedMs > 71) {
                slowCount += elapsedMs / 66;
            } else if (elapsedMs > 38) {
                stutterCount += elapsedMs / 33;
            }

            frameCount++;
            lastFrameNs = ns;

            // Latency is added once per markFrameStart; a zero value means no frame is pending.
            if (pendingFrameMs != 0) {
                long presentMs = ns / 1_000_000L;
                totalLatencyMs += presentMs - pendingFrameMs;
                pendingFrameMs = 0;
            }
        }
    }
}
