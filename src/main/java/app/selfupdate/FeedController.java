package app.selfupdate;

import java.lang.ref.WeakReference;

/**
 * Controller of one feed screen: the fresh feed cache it shows (held weakly, as the screen may be
 * gone) and the scope its services resolve in.
 */
public class FeedController {
    public final ScopeState scope;
    public WeakReference<Object> freshFeedCacheRef = new WeakReference<>(null);
    public LiveStoryInserter storyInserter;

    public FeedController(Injector injector) {
        this.scope = new ScopeState(8, injector);
    }
}
