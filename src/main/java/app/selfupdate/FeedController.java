/*
 * Bundles a feed screen's service scope, a weak reference to the fresh feed cache it shows, and a
 * live story inserter built on this controller. The reference starts empty, so its get returns
 * null until a cache is set.
 */
package app.selfupdate;

import java.lang.ref.WeakReference;

/**
 * Controller of one feed screen: the fresh feed cache it shows (held weakly, as the feed may be
 * gone), the scope its services resolve in, and the inserter of live stories into that feed.
 */
public class FeedController {
    public final ScopeState scope;
    public WeakReference<Object> freshFeedCacheRef = new WeakReference<>(null);
    public final LiveStoryInserter storyInserter;

    public FeedController(Injector injector) {
        this.scope = new ScopeState(8, injector);
        this.storyInserter = new LiveStoryInserter(this);
    }
}
