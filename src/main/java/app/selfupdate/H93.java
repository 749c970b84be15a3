/*
 * A DesertFeedLogger subclass that passes the injector up, with a static field of its own type.
 */
package app.selfupdate;

/** The DesertFeedLogger that ServiceProvider builds under this name. */
public class H93 extends DesertFeedLogger {
    public static H93 A03;

    public H93(Injector injector) {
        super(injector);
    }
}
