/*
 * Sends the set of cached home stories to a FeedCacheChangeNotifier each time a feed-units-changed
 * broadcast arrives. start must run once: it hooks the notifier into the live feed's connection
 * callbacks and registers the receiver. After that, each broadcast reloads the stories on a
 * background executor, builds the new set, and hands it to the notifier while holding the
 * notifier's monitor. The connection callbacks run under that same monitor.
 */
package app.selfupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.facebook.livefeed.client.LiveFeedClient;
import com.google.common.collect.ImmutableSet;

import java.util.concurrent.Executor;

/**
 * Keeps the live feed told of the home stories the feed cache holds: each time the stored feed
 * changes, the cached stories become the {@link FeedCacheChangeNotifier}'s next set, which it sends
 * as a difference while the live feed connection is up.
 */
public final class FeedCacheChangeReporter implements FeedListener {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built reporter.
     * FeedCacheServices.register clears it.
     */
    static volatile FeedCacheChangeReporter instance;

    private final Injector injector;
    public final FeedCacheChangeNotifier notifier;

    public FeedCacheChangeReporter(Injector injector) {
        this.injector = injector;
        this.notifier = new FeedCacheChangeNotifier(injector, this);
    }

    public static FeedCacheChangeReporter getInstance(Injector injector) {
        if (instance == null) {
            synchronized (FeedCacheChangeReporter.class) {
                if (instance == null) {
                    // Built on the application injector, so one reporter serves the whole
                    // application, whichever injector asks first.
                    instance = new FeedCacheChangeReporter(injector.getApplicationInjector());
                }
            }
        }
        return instance;
    }

    /**
     * The notifier follows the live feed connection; each change of the stored feed is reported,
     * on the background executor.
     */
    public void start() {
        Executor background = (Executor) ServiceLocator.lookup(-1, 34305, injector);
        // Connection callbacks run while holding the notifier's monitor, so they never interleave
        // with notifyListeners swapping in a new pending set.
        Executor underNotifierLock = command -> {
            synchronized (notifier) {
                command.run();
            }
        };
        ((LiveFeedClient) ServiceLocator.lookup(-1, 9688, injector)).registerConnectionCallbacks(notifier, underNotifierLock);
        ContextProvider.get(injector).getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver only schedules the work. Reading the stored stories happens on the
                // background executor, not inside onReceive.
                background.execute(FeedCacheChangeReporter.this::notifyListeners);
            }
        }, new IntentFilter(FeedUnitNotifier.ACTION_FEED_UNITS_CHANGED), Context.RECEIVER_NOT_EXPORTED);
    }

    /** The stored feed changed: its home stories are the set to report next. */
    @Override
    public void notifyListeners() {
        ImmutableSet.Builder<FeedStoryEntry> entries = ImmutableSet.builder();
        HomeStoriesCache cache = (HomeStoriesCache) FeedDbStore.getInstance(injector).feedCache;
        for (Object story : HomeStoriesCache.loadHomeStories(cache)) {
            CachedStory cached = (CachedStory) story;
            entries.add(new FeedStoryEntry(cached.storyId, cached.metadata));
        }
        // Setting pendingItems and flushing happen under one lock. A flush never sees a
        // half-replaced set, and two reports cannot interleave.
        synchronized (notifier) {
            notifier.pendingItems = entries.build();
            FeedCacheChangeNotifier.flushChanges(notifier);
        }
    }
}
