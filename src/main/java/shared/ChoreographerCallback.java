/*
 * A callback can be posted as a Runnable, through ChoreographerRunnable with System.nanoTime as
 * its time. It can also be posted as a Choreographer.FrameCallback through FrameCallbackAdapter,
 * with the choreographer's time. Both routes end in doFrame.
 */
package shared;

import android.view.Choreographer;

/**
 * Work for the next frame. A wrapper keeps on the callback the object it posted for it (a runnable
 * or a frame callback), so that removing it later finds the same object.
 */
public abstract class ChoreographerCallback {
    public Runnable runnable;
    public Choreographer.FrameCallback frameCallback;

    /** Runs at the frame whose start time is given, in nanoseconds. */
    public abstract void doFrame(long frameTimeNanos);
}
