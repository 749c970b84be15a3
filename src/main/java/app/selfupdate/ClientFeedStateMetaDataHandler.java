/*
 * Hands collection changes and clears to the background executor, so callers return at once and
 * the metadata cache changes off their thread.
 */
package app.selfupdate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Keeps the client feed state metadata of the stories the feed holds (service 41614): told of a
 * feed collection's stories, it seeds an entry per story with a cursor on the background executor.
 */
public class ClientFeedStateMetaDataHandler extends ClientFeedStateHandler implements CollectionChangeListener {
    /**
     * The same cache map as entries, under another name.
     */
    public final Map metaDataMap = cache;
    private final Executor executor;

    public ClientFeedStateMetaDataHandler(Injector injector) {
        super(injector);
        this.executor = (Executor) ServiceLocator.lookup(-1, 34305, injector);
    }

    @Override
    public void onCollectionChanged(List edges) {
        // The list is passed as is, so the runnable reads it as it is when it runs, not when this
        // is called.
        executor.execute(new ClientFeedStateMetaDataHandler1(this, edges));
    }

    /** Forgets every story's metadata, on the background executor. */
    public void clear() {
        executor.execute(new ClearMetaDataRunnable(this));
    }
}
