/*
 * Holds the state of one feed emitter and forwards what its loader produces to the screen. Lists
 * travel from the StoryDataLoader's emitter receivers into dispatchItems, which stores them in
 * dataSource and then calls emitResult. Code outside this class must assign loader before
 * setEmitter runs. Request, eventHub, prefetcher and the other public fields are also set from
 * outside.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Emitter of a client-ranked story feed: owns the story loader for one request, the stories
 * currently shown, the fetches started (the latest and those still pending) and the helpers for
 * prefetch and pull-to-refresh. Results go out through {@link #dispatchItems}.
 */
public class CRFOwner extends AbstractEmitter {

    /** The stories currently shown. */
    public static final class ItemsSource {
        /**
         * The list starts empty so readers never see null, and it is replaced atomically.
         */
        public final AtomicReference<ImmutableList> items = new AtomicReference<>(ImmutableList.of());
    }

    /** Starts the pull-to-refresh indicator. */
    public interface PullHandler {
        void start();
    }

    /** Pull-to-refresh support of the screen. */
    public static final class Refresher {
        public PullHandler pullHandler;
    }

    public final ScopeState context;
    public final AnalyticsLogger4 analytics;
    public final ItemsSource dataSource = new ItemsSource();
    public final AtomicReference<FetchEvent> lastFetch = new AtomicReference<>();
    public final List<FetchEvent> pendingFetches = new ArrayList<>();
    public boolean useCacheWindow;
    public long cacheWindowMs;
    public CsrEventHub eventHub;
    public CsrRequest request;
    public boolean attached;
    public StoryDataLoader loader;
    public AtomicReferenceHolder ownerRef;
    public HeadPrefetchHelper prefetcher;
    public final Refresher refresher = new Refresher();

    public CRFOwner(Injector injector, AnalyticsLogger4 analytics) {
        this.context = new ScopeState(6, injector);
        this.analytics = analytics;
    }

    /** Once a screen holds this owner, each list its loader sends goes out to it. */
    @Override
    public void setEmitter(EmitterHolder holder) {
        super.setEmitter(holder);
        // If loader is still null, reading loader.emitter throws NullPointerException. Each call
        // adds one more receiver. Lists from the loader are dispatched with source 1 and the
        // loader's stats.
        loader.emitter.receivers.add((stories, stats) -> dispatchItems(stories, 1, stats));
    }

    /** Makes the given stories the shown ones and emits them. */
    public void dispatchItems(ImmutableList items, int source, LoaderStats stats) {
        // The list is stored before it is emitted, so anything that reads dataSource during
        // emission already sees the new list.
        dataSource.items.set(items);
        emitResult(items);
    }
}
