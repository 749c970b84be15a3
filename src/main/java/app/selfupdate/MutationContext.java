/*
 * Builds an insertion task for each fetched page, with this context and a request wrapping the
 * page, and hands the task to the database command executor.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedResult;
import com.facebook.api.feedcache.db.service.FeedDbCommandExecutor;

/**
 * The feed database's mutation service: runs each change on the database command executor, one
 * at a time under {@link #lock}, with {@link #appContext} as the scope its services come from.
 * Fetched pages are written with their trees when the tree config is on.
 */
public final class MutationContext {
    /**
     * The gate id, read with true as the default argument.
     */
    static final long TREE_STORAGE = 907000131L;

    public final Object lock = new Object();
    public final ScopeState appContext;
    private final FeedDbCommandExecutor executor;
    /**
     * Read once in the constructor, so a later change to the gate doesn't reach this instance.
     */
    private final boolean treeEnabled;

    public MutationContext(Injector injector) {
        this.appContext = new ScopeState(16, injector);
        this.executor = FeedDbCommandExecutor.A00(injector);
        this.treeEnabled = ((GatekeeperStore) ExperimentProvider.get(injector)).getBoolean(TREE_STORAGE, true);
    }

    /** Stores the page off the caller's thread, after the changes asked for before it. */
    public void insert(FetchFeedResult result) {
        FeedDbInsertionTask task = new FeedDbInsertionTask(this, new FeedInsertionRequest(result), treeEnabled);
        // Only the method reference is queued; processInsertion runs whenever the executor reaches
        // it.
        executor.A03(task::processInsertion);
    }
}
