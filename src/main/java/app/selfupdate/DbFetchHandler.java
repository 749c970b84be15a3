/*
 * Runs feed database loads on this handler's looper thread and reports each one to the listener in
 * two steps: first the loaded stories as one batch, then the completion with the story count.
 * Messages other than LOAD are ignored. cancel drops loads still queued but cannot stop one
 * already running.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.api.feedtype.FeedType;
import com.facebook.inject.APAProviderShape0S0000000;
import com.google.common.collect.ImmutableList;

/**
 * Loads a feed's stored stories on the database thread: message 1 carries a
 * {@link FeedFetchRequest}; the stories and then the end of the request go to the listener.
 */
public final class DbFetchHandler extends Handler {
    static final int LOAD = 1;

    private final ScopeState scope;
    private final FeedType feedType;
    private final FeedStoryCallbacks listener;

    public DbFetchHandler(APAProviderShape0S0000000 provider, Looper looper, FeedType feedType, FeedStoryCallbacks listener) {
        super(looper);
        this.scope = new ScopeState(1, provider);
        this.feedType = feedType;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != LOAD) {
            return;
        }
        FeedFetchRequest request = (FeedFetchRequest) msg.obj;
        // The store is looked up through this handler's own scope on every message, and the
        // request's max age is passed on to it.
        ImmutableList edges = ((FeedDbStore) ServiceLocator.get(0, 41595, scope)).loadFromDb(feedType, request.maxAgeMs, true, true, 0);
        listener.sendDBStories(new StoryBatch2(edges, request, edges));
        // Completion is sent only after the batch, so the listener gets the count after the
        // stories. An empty load still reports a count of 0.
        listener.sendDBRequestCompleted(edges.size(), request);
    }

    /** Drops the loads not yet run. */
    public void cancel() {
        removeCallbacksAndMessages(null);
    }
}
