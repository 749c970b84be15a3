/*
 * addCachedEdge posts a task to the story handler that records the edge with the FilterContext
 * looked up through the scope. init must run first: until then, or when no story handler was
 * given, every edge is ignored. The method is synchronized so the key check and the key update
 * happen as one step.
 */
package app.selfupdate;

import android.os.Handler;

import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.inject.APAProviderShape0S0000000;

/**
 * Readies the stored story shown while the network is awaited, on the first-story thread: its
 * ranking signal is recorded before its view asks for it. Each story is readied once. Stored
 * stories are not shown at once.
 */
public class DefaultStoryPreparer implements StoryPreparer {
    protected final ScopeState scope;
    protected final FeedType feedType;
    protected final Handler storyHandler;
    protected final Handler cacheHandler;
    private String preparedKey;
    protected boolean initialized;

    public DefaultStoryPreparer(APAProviderShape0S0000000 provider, FeedType feedType, Handler storyHandler, Handler cacheHandler) {
        this.scope = new ScopeState(2, provider);
        this.feedType = feedType;
        this.storyHandler = storyHandler;
        this.cacheHandler = cacheHandler;
    }

    @Override
    public void init() {
        initialized = storyHandler != null;
    }

    @Override
    public boolean isCachedEdgeEnabled() {
        return false;
    }

    @Override
    public synchronized void addCachedEdge(ClientFeedUnitEdge edge) {
        String key = EdgeKeys.getKey(edge);
        // Edges without a key are skipped, and only the last readied key is remembered, so edges
        // A, A, B, A post A, B, A.
        if (!initialized || key == null || key.equals(preparedKey)) {
            return;
        }
        preparedKey = key;
        storyHandler.post(() -> ((FilterContext) ServiceLocator.get(0, 41551, scope)).record(edge, 0));
    }
}
