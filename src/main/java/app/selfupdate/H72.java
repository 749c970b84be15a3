/*
 * A FeedGatekeeperHolder subclass that passes the injector up, with a static field of its own
 * type.
 */
package app.selfupdate;

/** The FeedGatekeeperHolder that ServiceProvider builds under this name. */
public class H72 extends FeedGatekeeperHolder {
    public static H72 A02;

    public H72(Injector injector) {
        super(injector);
    }
}
