/*
 * A FeedEdgeResolver subclass that passes the injector up, with a static field of its own type.
 */
package app.selfupdate;

/** The FeedEdgeResolver that ServiceProvider builds under this name. */
public class H9r extends FeedEdgeResolver {
    public static H9r A02;

    public H9r(Injector injector) {
        super(injector);
    }
}
