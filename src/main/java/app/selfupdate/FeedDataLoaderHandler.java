/*
 * Posts a FeedDataLoaderHandler1 carrying keepCount to the main looper, so callers on any thread
 * can request a clear. The loader manager is looked up only when the provider is called.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

/**
 * Clears the news feed on the main thread, keeping the given number of stories at its top.
 */
public final class FeedDataLoaderHandler {
    public final LazyProvider dataLoaderManagerProvider;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FeedDataLoaderHandler(Injector injector) {
        this.dataLoaderManagerProvider = () -> ServiceLocator.current().getInstance(FeedDataLoaderManager.class, injector);
    }

    public void clearFeedUnitCollection(int keepCount) {
        mainHandler.post(new FeedDataLoaderHandler1(this, keepCount));
    }
}
