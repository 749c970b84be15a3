/*
 * A FeedResultFutureHolder subclass that uses the parent's no-argument constructor, with one
 * static StoreInstance.
 */
package app.selfupdate;

/** The FeedResultFutureHolder that ServiceProvider builds under this name. */
public class H8r extends FeedResultFutureHolder {
    public static StoreInstance A05;

    public H8r(Injector injector) {
        super();
    }
}
