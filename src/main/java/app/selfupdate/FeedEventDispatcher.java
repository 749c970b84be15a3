/*
 * Keeps a set of database listeners and calls them when a store fails, holding an executor looked
 * up at construction for deliveries.
 */
package app.selfupdate;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

/**
 * Tells the feed database's listeners what it stored (service 32983); deliveries from the main
 * thread go through {@link #executor}.
 */
public final class FeedEventDispatcher {
    /**
     * Copy-on-write set: listeners can be added during a dispatch without
     * ConcurrentModificationException, and a listener added twice is held once.
     */
    public final Set<FeedDbListener> listeners = new CopyOnWriteArraySet<>();
    public final Executor executor;

    public FeedEventDispatcher(Injector injector) {
        this.executor = (Executor) ServiceLocator.lookup(-1, 34305, injector);
    }

    public void addListener(FeedDbListener listener) {
        listeners.add(listener);
    }

    /**
     * Calls each listener directly on the caller's thread, not through executor.
     */
    public void dispatchError(Exception error) {
        for (FeedDbListener listener : listeners) {
            listener.onStoreFailed(error);
        }
    }
}
