/*
 * Every createHandler call starts a fresh HandlerThread, wraps its looper in a named
 * StoryCollectionHandler and records the handler. The handlers are kept in a copy-on-write list,
 * which can be iterated while other threads add to it. The shared storyHandler starts null and is
 * assigned from outside, and volatile makes that assignment visible across threads.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The threads of one story loader: the loader's own handler and the story collection handler
 * shared by its coordinators; each handler made is kept so the loader can shut them all down.
 */
public final class StoryCollectionHolder {
    public final HandlerThreadFactory threadFactory;
    public final List<ManagedHandler> handlers = new CopyOnWriteArrayList<>();
    public volatile StoryCollectionHandler storyHandler;

    public StoryCollectionHolder(Injector injector) {
        this.threadFactory = (HandlerThreadFactory) ServiceLocator.lookup(-1, 41277, injector);
    }

    /** A handler on a new thread of the given name, passing its messages to the callback. */
    public final Handler createHandler(String name, Handler.Callback callback) {
        HandlerThread thread = threadFactory.newHandlerThread(name, ThreadPriority.DEFAULT);
        // HandlerThread.getLooper returns null for a thread that is not alive and otherwise waits
        // until the looper exists, so start must come first.
        thread.start();
        StoryCollectionHandler handler = new StoryCollectionHandler(thread.getLooper(), callback, name);
        // The handler is recorded before it is returned, so it is already in the list when the
        // caller first uses it.
        handlers.add(handler);
        return handler;
    }
}
