/*
 * Gives each enqueued task the event bus, then posts it to a Handler on the main looper.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the publishing steps of uploads on the main thread (service 34252), in the order they come.
 */
public class PublishQueue {
    private final EventBus eventBus;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PublishQueue(Injector injector) {
        this.eventBus = (EventBus) ServiceLocator.lookup(-1, 8944, injector);
    }

    public void enqueue(PublishTask task) {
        // The bus must be set before posting, because run posts on it and would fail without one.
        task.setEventBus(eventBus);
        // Tasks posted from one thread run on the main thread in the order they were posted.
        handler.post(task);
    }
}
