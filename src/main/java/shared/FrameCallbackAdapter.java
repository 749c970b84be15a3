/*
 * Passes the choreographer's frame time through unchanged. ChoreographerRunnable differs: it takes
 * System.nanoTime itself.
 */
package shared;

import android.view.Choreographer;

/**
 * Hands the choreographer's frame to a frame callback.
 */
public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    private final ChoreographerCallback callback;

    public FrameCallbackAdapter(ChoreographerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        callback.doFrame(frameTimeNanos);
    }
}
