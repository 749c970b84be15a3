/*
 * Forwards its Injector to FeedPerfContext; static A00 creates a new GO1 per call.
 */
package app.selfupdate;

/** The FeedPerfContext that ServiceProvider builds under this name. */
public class GO1 extends FeedPerfContext {
    public GO1(Injector injector) {
        super(injector);
    }

    public static GO1 A00(Injector injector) {
        return new GO1(injector);
    }
}
