/*
 * Immutable copy of frame statistics, taken under the RenderTimeStats lock, so all four values
 * come from the same moment.
 */
package app.selfupdate;

public final class RenderTimeSnapshot {
    public final long averageDurationNs;
    public final long totalLatencyMs;
    public final float fps;
    public final long frameCount;

    public RenderTimeSnapshot(float fps, long frameCount, long totalLatencyMs, long averageDurationNs) {
        this.fps = fps;
        this.frameCount = frameCount;
        this.totalLatencyMs = totalLatencyMs;
        this.averageDurationNs = averageDurationNs;
    }
}
