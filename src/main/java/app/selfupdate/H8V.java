/*
 * A FeedFetchResultReporter subclass that is given an Android Looper, but passes only the injector
 * to its parent.
 */
package app.selfupdate;

/** The FeedFetchResultReporter that ServiceProvider builds under this name. */
public class H8V extends FeedFetchResultReporter {
    public static H8V A04;

    public H8V(Injector injector, android.os.Looper looper) {
        super(injector);
    }
}
