/*
 * Variant of DefaultStoryPreparer that turns cached-edge display on only when both handlers exist.
 * It also records each added edge through the story cache recorder on cacheHandler. Run init
 * before relying on isCachedEdgeEnabled or addCachedEdge, since both read initialized.
 */
package app.selfupdate;

import android.os.Handler;

import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.inject.APAProviderShape0S0000000;

/**
 * Shows a stored story at once while the network is awaited: it is readied as
 * {@link DefaultStoryPreparer} does, and kept in the feed's edge cache on the first-story cache
 * thread.
 */
public final class CachedStoryPreparer extends DefaultStoryPreparer {
    public CachedStoryPreparer(APAProviderShape0S0000000 provider, FeedType feedType, Handler storyHandler, Handler cacheHandler) {
        super(provider, feedType, storyHandler, cacheHandler);
    }

    @Override
    public void init() {
        // Without cacheHandler there is nowhere to post the recording, so the feature stays off.
        initialized = storyHandler != null && cacheHandler != null;
    }

    /** The stored story is shown at once while the network is awaited. */
    @Override
    public boolean isCachedEdgeEnabled() {
        return initialized;
    }

    @Override
    public synchronized void addCachedEdge(ClientFeedUnitEdge edge) {
        // The parent call runs on the caller's thread, and only the recording below is posted to
        // cacheHandler.
        super.addCachedEdge(edge);
        if (initialized) {
            cacheHandler.post(() -> {
                StoryCacheFactory factory = (StoryCacheFactory) ServiceLocator.get(1, 41654, scope);
                // The factory may have no recorder, in which case the edge is not recorded.
                if (factory.recorder != null) {
                    factory.recorder.recordEdge(edge, 0);
                }
            });
        }
    }
}
