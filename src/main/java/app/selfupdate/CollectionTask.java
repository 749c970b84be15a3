/*
 * Tracks one feed's story collection: a network state, per-request story counts, and a timeout
 * that ends the wait for the network. Static helpers drive it: setState records the state,
 * recordResult and resetPending keep the counts, and finish hands the ranked stories to the
 * coordinator unless the task still waits for the network. abort ends that wait, so the held
 * stories go out as a partial batch.
 */
package app.selfupdate;

import android.os.Handler;

import com.facebook.inject.APAProviderShape0S0000000;

import com.facebook.api.feedtype.FeedType;
import com.google.common.collect.ImmutableList;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The story collection work of one feed on its collection thread: the state of its fetch, the
 * session numbers of its database loads and network fetches, the story count each request
 * brought, and where the collected stories go ({@link #storyCallbacks}, the coordinator). While
 * it waits for the network, {@link #timeoutRunnable} on {@link #handler} stops the wait.
 */
public final class CollectionTask extends FeedLoaderState {
    /** Stories handed on while the request goes on. */
    static final int SOURCE_PARTIAL = 0;
    /** Stories handed on when the request is over. */
    static final int SOURCE_DONE = 1;

    /**
     * scope and context are one object, as are storyCallbacks and coordinator.
     */
    public final ScopeState scope;
    /** The scope, under the name the database story adder reads. */
    public final ScopeState context;
    public final FeedType feedType;
    public final DbSession dbSession;
    public final FeedStoryCallbacks storyCallbacks;
    /** The callbacks, under the name the database story adder reads. */
    public final FeedStoryCallbacks coordinator;
    public final Handler handler;
    public final Runnable timeoutRunnable;
    public final GatekeeperStore gatekeeperStore;
    /** The gatekeepers, under the name the worker runnable reads. */
    public final GatekeeperStore mobileConfig;
    /**
     * Starts idle; only WAITING_FOR_NETWORK holds stories back.
     */
    public Integer networkType = AbrState.IDLE;
    public boolean cleared;
    /**
     * Insertion ordered, so the logged results list requests in the order they were recorded; a
     * key recorded again keeps its first place.
     */
    private final Map<String, Integer> results = new LinkedHashMap<>();

    /**
     * The collection work of the coordinator's feed: its story manager runs on the handler's
     * thread; the load stats are the coordinator's session numbers. The providers of the feed's
     * other services are looked up as needed, through the provider.
     */
    public CollectionTask(APAProviderShape0S0000000 provider, FeedStoryManager storyManager, Handler handler, DbSession dbSession,
            FeedDataLoaderCoordinatorImpl coordinator, FeedType feedType, ExperimentGate experimentGate, InjectProvider logProvider,
            InjectProvider errorProvider, InjectProvider queryProvider) {
        super(storyManager);
        this.scope = new ScopeState(8, provider);
        this.context = scope;
        this.feedType = feedType;
        this.dbSession = dbSession;
        this.storyCallbacks = coordinator;
        this.coordinator = coordinator;
        this.handler = handler;
        // The gate must be a GatekeeperStore, or this cast throws.
        this.gatekeeperStore = (GatekeeperStore) experimentGate;
        this.mobileConfig = gatekeeperStore;
        // The database session also becomes the story manager's load stats.
        storyManager.loadStats = dbSession;
        this.timeoutRunnable = () -> {
            // A timeout that fires after the state has changed does nothing.
            if (networkType == AbrState.WAITING_FOR_NETWORK) {
                abort(this, "NETWORK_TIMEOUT");
            }
        };
    }

    public static void setState(CollectionTask task, Integer state) {
        ((FeedLogger) ServiceLocator.get(1, 41610, task.scope)).logWithValue("StoryCollectionWorker", "setState", "state", String.valueOf(state));
        // The new value is logged before it is stored.
        task.networkType = state;
    }

    /** Forgets the results of the session's requests. */
    public static void resetPending(CollectionTask task) {
        task.results.clear();
    }

    /** The story count a request brought; -1 when it failed. */
    public static void recordResult(CollectionTask task, String key, int count) {
        task.results.put(key, count);
    }

    /**
     * A request ended or brought stories: the collected stories go to the loader, as the last of
     * the request when it is over, unless the stored stories are held for the network answer.
     */
    public static void finish(CollectionTask task, boolean over) {
        if (task.networkType == AbrState.WAITING_FOR_NETWORK) {
            return;
        }
        // Drops a pending timeout, so it can't abort a task that has already handed its stories
        // on.
        task.handler.removeCallbacks(task.timeoutRunnable);
        // The ranking is read now, at hand-off time.
        ImmutableList stories = task.storyManager.rankedStories();
        if (over) {
            ((FeedLogger) ServiceLocator.get(1, 41610, task.scope)).logWithValue("StoryCollectionWorker", "request over", "results", task.results.toString());
        }
        // A finished request sends SOURCE_DONE and one still running sends SOURCE_PARTIAL; the
        // last argument is always 0 here.
        task.storyCallbacks.sendStoriesToFeedDataLoader(over ? SOURCE_DONE : SOURCE_PARTIAL, stories, 0);
    }

    /** The stored stories are in and no network answer is awaited: they go to the loader. */
    public static void complete(CollectionTask task, boolean over) {
        finish(task, over);
    }

    /** Stops waiting for the network for the reason, and hands on the stories held. */
    public static void abort(CollectionTask task, String reason) {
        ((FeedLogger) ServiceLocator.get(1, 41610, task.scope)).logWithValue("StoryCollectionWorker", "abort", "reason", reason);
        // Set to idle first so the waiting check in finish passes: a timeout while waiting leads
        // to finish(false) and a partial batch.
        setState(task, AbrState.IDLE);
        finish(task, false);
    }
}
