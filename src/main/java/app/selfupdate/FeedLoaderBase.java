/*
 * Builds a state-machine loader for a feed name and drives it with events. load clears a machine
 * that is uninitialized or torn down, then sends a head load for initialization. refresh sends a
 * head load for pull-to-refresh, and loadNextPage sends a tail load. load and refresh each start a
 * new load session first. getStories returns a copy of the unit collection's edges, taken under
 * its lock.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.freshfeed.collection.FreshFeedOrganicCollection;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.inject.APAProviderShape0S0000000;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * The loader of one feed, by its name: it is initialized on its first load, then loads the head
 * of the feed (on load and on refresh) and the next page, each as an event on its state machine.
 * Its stories are ranked in the coordinator's story collection, by the rankers of that
 * collection's factory; the ranker provider it is made with is not asked.
 */
public abstract class FeedLoaderBase extends StateMachineFeedDataLoader {

    protected FeedLoaderBase(FeedType.Name name, Lazy rankerProvider) {
        this(new FeedType(null, name), rankerProvider, new StoryIdProvider());
    }

    /**
     * The chained constructors let the one StoryIdProvider reach both the organic collection here
     * and the unit store in the next constructor, since no local variable can precede this(...).
     */
    private FeedLoaderBase(FeedType feedType, Lazy rankerProvider, StoryIdProvider ids) {
        this(feedType, rankerProvider, ids, new FreshFeedStorage(new FreshFeedCollectionHolder(new FreshFeedOrganicCollection(
                new APAProviderShape0S0000000(ServiceLocator.current(), 0), feedType, ids))));
    }

    private FeedLoaderBase(FeedType feedType, Lazy rankerProvider, StoryIdProvider ids, FreshFeedStorage storage) {
        super(() -> storage, new FreshFeedUnitStore(ids.getIds(AbrState.FRESH_FEED_UNITS)), ServiceLocator.current(), feedType);
    }

    /** The stories shown, in order. */
    public ImmutableList<ClientFeedUnitEdge> getStories() {
        synchronized (feedUnitCollection) {
            // copyOf under the collection's lock gives the caller a snapshot that later loads
            // cannot change.
            return ImmutableList.copyOf((List<ClientFeedUnitEdge>) feedUnitCollection.getEdges());
        }
    }

    /** Initializes the loader when it is not yet (or was torn down), then loads the head of the feed. */
    public void load() {
        // Only an INITIAL or DESTROYED machine gets a ClearEvent, so a running feed is not sent
        // one again.
        if (stateMachine.currentKey == LoaderState.INITIAL || stateMachine.currentKey == LoaderState.DESTROYED) {
            stateMachine.dispatch(new ClearEvent(-1));
        }
        loadSession = sessionTracker.next();
        stateMachine.dispatch(new HeadLoadResult(FetchReason.INITIALIZATION, -1));
    }

    /** Loads the stories newer than those shown. */
    public void refresh() {
        loadSession = sessionTracker.next();
        stateMachine.dispatch(new HeadLoadResult(FetchReason.PULL_TO_REFRESH, -1));
    }

    /** Loads the page after the last story shown. */
    public void loadNextPage() {
        stateMachine.dispatch(new TailLoadEvent(true));
    }
}
