/*
 * Forwards its Injector to FeedLoadTimer; static A01 builds a new G68 on every call.
 */
package app.selfupdate;

/** The FeedLoadTimer that ServiceProvider builds under this name. */
public class G68 extends FeedLoadTimer {
    public G68(Injector injector) {
        super(injector);
    }

    public static G68 A01(Injector injector) {
        return new G68(injector);
    }
}
