/*
 * Builds its transition table once in the constructor and hands each transition's work to a
 * FeedDataLoaderStateListener, so the table decides which events act in which state. The
 * coordinator is created with this loader as its callback and a page size of PAGE_SIZE. Its
 * results come back through onStoriesReady, which keeps them only while a load session is set and
 * loadSession is still current in sessionTracker. The listener methods pass changes on to the
 * loader listeners, the unit collection's change listeners and an optional FeedListener.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.google.common.collect.ImmutableList;

/**
 * A feed loader driven by events on its state machine: initialize, head load, tail load, stop,
 * stories returned and tear down. {@link FeedDataLoaderStateListener} does the work of each
 * transition through the loader's data loader coordinator, which collects the stories from the
 * feed database and the network and hands them back here ({@link #onStoriesReady}) to go into the
 * unit collection.
 */
public abstract class StateMachineFeedDataLoader extends BaseFeedDataLoader implements FeedLoader, FeedListener {
    /** The page size the coordinator's fetches ask for. */
    static final int PAGE_SIZE = 10;

    public final ScopeState scope;
    public final FeedType feedType;
    public final StateMachine stateMachine = new StateMachine(LoaderState.INITIAL);
    /** The stories shown, in order. */
    public final FreshFeedUnitStore feedUnitCollection;
    public final FetchSessionTracker sessionTracker = new FetchSessionTracker();
    /** The session of the head load running; a clear of the collection makes it stale. */
    protected int loadSession;
    public final FeedDataLoaderCoordinatorImpl coordinator;
    public final FreshFeedCacheListenerManager cacheListenerManager = new FreshFeedCacheListenerManager();
    public DbSession loadStats;
    public FeedLoadSession sessionState;
    public LiveFeedLoadListener liveListener;
    public boolean liveFeedPosted;
    public int headLoadCount;
    public FetchReason fetchReason;
    protected FeedListener feedListener;

    protected StateMachineFeedDataLoader(FreshFeedStorageHolder storageHolder, FreshFeedUnitStore feedUnitCollection, Injector injector,
            FeedType feedType) {
        // The base class gets a new FeedPage built from the same store as feedUnitCollection.
        this(storageHolder, feedUnitCollection, new FeedPage(feedUnitCollection), injector, feedType);
    }

    private StateMachineFeedDataLoader(FreshFeedStorageHolder storageHolder, FreshFeedUnitStore feedUnitCollection, FeedPage unitCollection,
            Injector injector, FeedType feedType) {
        super(storageHolder, injector, unitCollection);
        this.scope = new ScopeState(30, injector);
        this.feedType = feedType;
        this.feedUnitCollection = feedUnitCollection;
        this.coordinator = new FeedDataLoaderCoordinatorImpl(injector, feedType, new FeedFetchParams(PAGE_SIZE), this);
        StateMachine machine = this.stateMachine;
        // INITIALIZE is taken from the fresh state and after tear down, so a destroyed loader can
        // be initialized again.
        for (LoaderState from : new LoaderState[] {LoaderState.INITIAL, LoaderState.DESTROYED}) {
            machine.putEntry(from, LoaderEvent.INITIALIZE, LoaderState.INITIALIZED);
        }
        // Head load, tear down and returned stories are taken in every live state, even while a
        // load runs; e.g. a head load during TAIL_LOADING moves to HEAD_LOADING.
        for (LoaderState from : new LoaderState[] {LoaderState.INITIALIZED, LoaderState.IDLE, LoaderState.HEAD_LOADING, LoaderState.TAIL_LOADING}) {
            machine.putEntry(from, LoaderEvent.HEAD_LOAD, LoaderState.HEAD_LOADING);
            machine.putEntry(from, LoaderEvent.TEAR_DOWN, LoaderState.DESTROYED);
            machine.putEntry(from, LoaderEvent.STORY_RETURNED, LoaderState.IDLE);
        }
        // Only IDLE has a TAIL_LOAD entry, so, e.g., a tail load asked for in HEAD_LOADING finds
        // no entry.
        machine.putEntry(LoaderState.IDLE, LoaderEvent.TAIL_LOAD, LoaderState.TAIL_LOADING);
        // PRELOAD brings either running load back to IDLE.
        machine.putEntry(LoaderState.HEAD_LOADING, LoaderEvent.PRELOAD, LoaderState.IDLE);
        machine.putEntry(LoaderState.TAIL_LOADING, LoaderEvent.PRELOAD, LoaderState.IDLE);
        // The listener is attached last, once every entry exists.
        machine.listener = new FeedDataLoaderStateListener(this);
    }

    public void setFeedListener(FeedListener listener) {
        this.feedListener = listener;
    }

    public void traceEvent(String event) {
        log(event);
    }

    /** Tells the listeners that the stories changed. */
    public void notifyDataSetChanged() {
        // Loader listeners hear first, then the optional FeedListener.
        listeners.notifyDataChanged();
        if (feedListener != null) {
            feedListener.notifyListeners();
        }
    }

    public void addListener(FeedLoaderListener listener) {
        listeners.listenerList.add(listener);
    }

    /** The edge resolver finds fetched stories among this loader's. */
    public void addListener(FeedEdgeResolver resolver) {
        // Not a registration: it only points the resolver back at this loader, and a later loader
        // given the same resolver takes its place.
        resolver.freshFeedLoader = this;
    }

    /** The listener is told of every change of the unit collection. */
    public void addListener(CollectionChangeListener listener) {
        // Registers on the base class's unitCollection, the FeedPage built in the constructor.
        unitCollection.changeListeners.add(listener);
    }

    /** Starts the live feed on the loader: its initializer holds the loader. */
    public static void startLiveFeed(StateMachineFeedDataLoader loader) {
        // The initializer is looked up in the loader's scope and handed the loader itself.
        loader.log("startLiveFeed");
        ((com.facebook.feed.freshfeed.init.LiveFeedInitializer) ServiceLocator.get(16, 8215, loader.scope)).A00(loader);
    }

    @Override
    public void onFetchEnded(String reason, int sessionId) {
        log("fetch " + sessionId + " ended: " + reason);
    }

    @Override
    public void notifyListeners() {
        // Takes the same path as notifyDataSetChanged, including this loader's own FeedListener.
        notifyDataSetChanged();
    }

    /**
     * Stories the coordinator collected: they are returned to the state machine. Those of a head
     * load made stale by a clear of the collection are not shown.
     */
    @Override
    public void onStoriesReady(int source, ImmutableList stories, int position) {
        FeedLoadSession session = sessionState;
        // With no session or a loadSession that sessionTracker no longer takes as current, the
        // stories are only logged.
        if (session == null || !sessionTracker.isCurrent(loadSession)) {
            log("stories of a stale session dropped");
            return;
        }
        // Set before the dispatch, so the value is current when the STORY_RETURNED transition
        // runs.
        session.networkFetchPending = coordinator.fetchState.isValid();
        // A null list is replaced by an empty one, so the result always carries a list.
        stateMachine.dispatch(new StoryReturnedResult(stories == null ? ImmutableList.of() : stories, position));
    }
}
