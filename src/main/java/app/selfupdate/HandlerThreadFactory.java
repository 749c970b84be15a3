package app.selfupdate;

import android.os.HandlerThread;

/** Makes the handler threads of the feed loaders, each at its priority (service 41277). */
public class HandlerThreadFactory {
    public HandlerThread newThread(String name, int priority) {
        return new HandlerThread(name, priority);
    }

    public HandlerThread newThreadWithPriority(String name, ThreadPriority priority) {
        return newThread(name, priority.androidPriority);
    }

    public HandlerThread newHandlerThread(String name, ThreadPriority priority) {
        return newThread(name, priority.androidPriority);
    }
}
