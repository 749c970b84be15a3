/*
 * Creates its scope at construction and leaves the recorder null. Because the field is volatile, a
 * recorder set on one thread becomes visible to readers on other threads.
 */
package app.selfupdate;

/**
 * Holds the one edge recorder that every fresh feed story collection shares (service 41654); the
 * first collection that needs it creates it from the edge cache of {@link #scope}.
 */
public class StoryCacheFactory {
    public final ScopeState scope;
    public volatile FeedCacheEdgeRecorder recorder;

    public StoryCacheFactory(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }
}
