/*
 * Hands out one StoryIdListener per collection key, made on first request and reused after, so
 * createListener and getIds for the same key share one id list.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The story id lists of the fresh feed's collections, one per collection key, each kept by its
 * listener.
 */
public final class StoryIdProvider implements ListenerFactory {
    private final Map<Integer, StoryIdListener> listeners = new ConcurrentHashMap<>();

    /**
     * The provider argument is not read; each call returns a new StoryIdProvider with no
     * listeners.
     */
    public static StoryIdProvider create(APAProviderShape0S0000000 provider) {
        return new StoryIdProvider();
    }

    /** The listener that keeps the ids of the collection with the key. */
    public StoryIdListener getIds(Integer collectionKey) {
        // computeIfAbsent on a ConcurrentHashMap runs atomically for the key, so concurrent first
        // calls still get the same listener.
        return listeners.computeIfAbsent(collectionKey, k -> new StoryIdListener());
    }

    @Override
    public StoryCollectionListener createListener(Integer mode) {
        return getIds(mode);
    }
}
