/*
 * Passes its Injector to FeedLoadEvents; static A00 builds a separate GO0 on every call.
 */
package app.selfupdate;

/** The FeedLoadEvents that ServiceProvider builds under this name. */
public class GO0 extends FeedLoadEvents {
    public GO0(Injector injector) {
        super(injector);
    }

    public static GO0 A00(Injector injector) {
        return new GO0(injector);
    }
}
