/*
 * A per-feed fetcher holding the injector provider, a scope built from it, the feed type and the
 * listener that the controllers report to. ensureNetworkHandler creates the network controller
 * lazily. It gets the thread manager, starts the shared network thread if none is stored yet, and
 * builds a controller on that thread's looper. dbHandler starts null.
 */
package app.selfupdate;

import android.os.HandlerThread;

import com.facebook.api.feedtype.FeedType;
import com.facebook.inject.APAProviderShape0S0000000;

/**
 * A feed's fetcher: loads its stories from the database on the shared database thread and from
 * the network on the shared network thread, telling the listener of what comes back. Each
 * handler is made on first use.
 */
public final class FeedFetcher extends FreshFeedState {
    public final APAProviderShape0S0000000 injectorProvider;
    public final ScopeState scope;
    public final FeedType feedType;
    public final FeedStoryCallbacks listener;
    public DbFetchHandler dbHandler;

    public FeedFetcher(APAProviderShape0S0000000 injectorProvider, FeedType feedType, FeedStoryCallbacks listener) {
        this.injectorProvider = injectorProvider;
        this.scope = new ScopeState(3, injectorProvider);
        this.feedType = feedType;
        this.listener = listener;
    }

    /** Starts the shared network thread and this feed's network handler on it, once. */
    public static synchronized void ensureNetworkHandler(FeedFetcher fetcher) {
        if (fetcher.networkController != null) {
            return;
        }
        FreshFeedThreadManager threadManager = (FreshFeedThreadManager) ServiceLocator.get(1, 41626, fetcher.scope);
        if (threadManager.networkThreadRef.get() == null) {
            HandlerThread thread = ((HandlerThreadFactory) ServiceLocator.get(0, 41277, threadManager.injector)).newThreadWithPriority("freshfeed_network_fetcher", ThreadPriority.DEFAULT);
            thread.start();
            // compareAndSet keeps whichever thread was stored first, and the get below reads that
            // one.
            threadManager.networkThreadRef.compareAndSet(null, thread);
        }
        HandlerThread thread = (HandlerThread) threadManager.networkThreadRef.get();
        // Setting networkController, a field inherited from FreshFeedState, is what makes later
        // calls return early.
        fetcher.networkController = new FreshFeedNetworkController(fetcher.injectorProvider, thread.getLooper(), fetcher.feedType, fetcher.listener);
    }
}
