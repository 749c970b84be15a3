/*
 * Only the injector reaches the FeedDbCommandExecutor parent; the Ftb argument is accepted but not
 * used.
 */
package app.selfupdate;

/** The FeedDbCommandExecutor that ServiceProvider builds under this name. */
public class FtO extends com.facebook.api.feedcache.db.service.FeedDbCommandExecutor {
    public FtO(Injector injector, Ftb ftb) {
        super(injector);
    }
}
