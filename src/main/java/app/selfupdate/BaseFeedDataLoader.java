package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;

/**
 * A feed data loader: its unit collection, the listeners of its loads, and its log. It checks
 * once ({@link #megaphoneShown}) for the feed's megaphone.
 */
public abstract class BaseFeedDataLoader extends FreshFeedLoader {
    public final ScopeState baseScope;
    public final FeedLoaderListener listeners = FeedLoaderListener.newHolder();
    public final FeedPage unitCollection;
    public boolean megaphoneShown;

    protected BaseFeedDataLoader(FreshFeedStorageHolder storageHolder, Injector injector, FeedPage unitCollection) {
        super(storageHolder);
        this.baseScope = new ScopeState(2, injector);
        this.unitCollection = unitCollection;
    }

    /** The tag the loader logs under. */
    public String getLogTag() {
        return "StateMachineFeedDataLoader";
    }

    /** The caller context the loader's queries carry. */
    public CallerContext getCallerContext() {
        return CallerContext.A05(getClass());
    }

    public void log(String message) {
        ((FeedLogger) ServiceLocator.get(0, 41610, baseScope)).log(getLogTag(), message);
    }
}
