/*
 * Sets up a story storage thread and the handler that runs work on it. The thread quits when the
 * holder's registered handlers run.
 */
package app.selfupdate;

import android.content.Context;
import android.os.HandlerThread;

import com.facebook.inject.APAProviderShape0S0000000;

/** The story storage of one story loader: its own thread, where stories are loaded and written. */
public final class StorageController {
    public final AnalyticsLogger4 logger;
    public final StorageHandler handler;
    /** The same handler, as the storage writes reach it. */
    public final StorageHandler storageHandler;

    public StorageController(FeedConfig feedConfig, StoryCollectionHolder holder, PerfLogger2 perfLogger,
            AnalyticsLogger4 logger, APAProviderShape0S0000000 provider) {
        this.logger = logger;
        HandlerThread thread = holder.threadFactory.newHandlerThread("crf_storage", ThreadPriority.DB_FETCH);
        // The thread must be started before getLooper(), which gives null for a thread that is not
        // running.
        thread.start();
        // The store gets its Context from the service locator, through the given provider.
        CrfStoryStore store = new CrfStoryStore((Context) ServiceLocator.get(41298, provider));
        this.handler = new StorageHandler(thread.getLooper(), feedConfig, perfLogger, logger, store);
        this.storageHandler = handler;
        // quitSafely still runs the messages already due, so writes queued before shutdown are not
        // dropped.
        holder.handlers.add(() -> thread.quitSafely());
    }
}
