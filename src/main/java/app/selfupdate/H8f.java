/*
 * A FeedLogger subclass that uses the parent's no-argument constructor; A00 builds a new instance
 * on each call.
 */
package app.selfupdate;

/** The FeedLogger that ServiceProvider builds under this name. */
public class H8f extends FeedLogger {
    public H8f(Injector injector) {
        super();
    }

    public static H8f A00(Injector injector) {
        return new H8f(injector);
    }
}
