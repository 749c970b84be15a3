package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8E {
    public static H8E A04;
    private final Injector injector;
    private final _0Wa v0Wa;
    private final H9u h9u;
    private final com.facebook.api.feedcache.db.service.FeedDbCommandExecutor feedDbCommandExecutor;

    public H8E(Injector injector, _0Wa v0Wa, H9u h9u, com.facebook.api.feedcache.db.service.FeedDbCommandExecutor feedDbCommandExecutor) {
        this.injector = injector;
        this.v0Wa = v0Wa;
        this.h9u = h9u;
        this.feedDbCommandExecutor = feedDbCommandExecutor;
    }
}
