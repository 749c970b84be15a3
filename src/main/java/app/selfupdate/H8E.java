/*
 * A FeedCacheWriter subclass that takes a feed database command executor and other collaborators,
 * but passes only the injector to its parent constructor.
 */
package app.selfupdate;

/** The FeedCacheWriter that ServiceProvider builds under this name. */
public class H8E extends FeedCacheWriter {
    public static H8E A04;

    public H8E(Injector injector, _0Wa v0Wa, H9u h9u, com.facebook.api.feedcache.db.service.FeedDbCommandExecutor feedDbCommandExecutor) {
        super(injector);
    }
}
