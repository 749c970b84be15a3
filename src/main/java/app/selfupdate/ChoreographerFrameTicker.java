/*
 * FrameAnimator driven by Choreographer frame callbacks: the constructor passes the frame rate up,
 * and doFrame forwards each frame timestamp, in nanoseconds, to onFrame.
 */
package app.selfupdate;

import android.view.Choreographer;

public final class ChoreographerFrameTicker extends FrameAnimator implements Choreographer.FrameCallback {
    public static Choreographer choreographer;

    public ChoreographerFrameTicker(final float frameRatePerSecond) {
        super(frameRatePerSecond);
    }

    @Override
    public void doFrame(final long frameTimeNanos) {
        onFrame(frameTimeNanos);
    }
}
