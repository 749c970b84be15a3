/*
 * Every method ends in newThread(String, int), which builds a HandlerThread and does not start it;
 * the other three only turn a priority enum into its Android priority value.
 */
package app.selfupdate;

import android.os.HandlerThread;

/**
 * Makes the handler threads of the feed loaders and of the video renderers, each at its priority
 * (service 41277).
 */
public class HandlerThreadFactory implements ThreadFactoryProvider {
    /**
     * The thread comes back unstarted; getLooper returns null until the caller calls start().
     */
    public HandlerThread newThread(String name, int priority) {
        return new HandlerThread(name, priority);
    }

    public HandlerThread newThreadWithPriority(String name, ThreadPriority priority) {
        return newThread(name, priority.mAndroidThreadPriority);
    }

    public HandlerThread newHandlerThread(String name, ThreadPriority priority) {
        return newThread(name, priority.mAndroidThreadPriority);
    }

    /**
     * The ThreadFactoryProvider overload reads androidPriority from RenderThreadPriority, while
     * the two ThreadPriority methods read mAndroidThreadPriority.
     */
    @Override
    public HandlerThread newThread(String name, RenderThreadPriority priority) {
        return newThread(name, priority.androidPriority);
    }
}
