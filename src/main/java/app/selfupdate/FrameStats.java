/*
 * A mutable holder with public fields and no methods, so whatever tracks an animation writes these
 * counters directly.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Frame timing of a playing animation: frames played and how late they came (one frame late,
 * minor, jank and severe jank), and the frames computed between two played ones.
 */
public final class FrameStats {
    public boolean enabled = true;
    public long startNanos;
    public long lastFrameNanos;
    public int totalFrames;
    /**
     * One frame at 60 Hz in nanoseconds, that is 1e9 / 60 = 16,666,667.
     */
    public float frameDurationNs = 1.6666667E7f;
    public int oneFrameLateCount;
    public int minorJankCount;
    public int jankCount;
    public int severeJankCount;
    /**
     * Copy-on-write, so listeners can be added or removed while the set is being walked without an
     * exception; adding a listener twice keeps one copy.
     */
    public final Set<FrameListener> listeners = new CopyOnWriteArraySet<>();
    /** Progress values computed since the last played frame. */
    public final List<Float> pendingFrames = new ArrayList<>();
}
