/*
 * Runs itself through the Choreographer. start posts a frame callback, each doFrame posts it again
 * while running, and stop removes it, so at most one callback is pending. The previous frame time
 * and the running flag are its only state.
 */
package app.selfupdate;

import android.view.Choreographer;

/**
 * Follows the display's frames while started: at each frame it measures the time since the
 * previous one and hands it, in whole milliseconds, to its listener. Built by the assisted provider
 * of kind {@link #KIND}; one built active starts at once.
 */
public final class FrameTracker implements Choreographer.FrameCallback {
    public static final int KIND = 436;

    public FrameRenderedListener listener;
    /**
     * Zero means no frame has been seen since the last start.
     */
    private long lastFrameNanos;
    private boolean running;

    public FrameTracker(boolean active) {
        // start uses the Choreographer of the current thread, so a tracker built active must be
        // built on a looper thread.
        if (active) {
            start();
        }
    }

    /** Starts following frames on the calling (looper) thread; a running tracker stays as it is. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        // Reset so the first frame after a restart isn't measured against a frame from before the
        // stop.
        lastFrameNanos = 0;
        Choreographer.getInstance().postFrameCallback(this);
    }

    public void stop() {
        // Clearing the flag also keeps a doFrame that was already dispatched from posting again.
        running = false;
        Choreographer.getInstance().removeFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        // The first frame after a start only sets the time the next one is measured from.
        if (lastFrameNanos != 0 && listener != null) {
            // Integer division truncates: frames 16,666,667 ns apart report 16 ms, and frames
            // 33,400,000 ns apart report 33 ms.
            listener.onFrameRendered((int) ((frameTimeNanos - lastFrameNanos) / 1000000L));
        }
        lastFrameNanos = frameTimeNanos;
        // Posted again on every frame, because a Choreographer frame callback fires only once per
        // post.
        Choreographer.getInstance().postFrameCallback(this);
    }
}
