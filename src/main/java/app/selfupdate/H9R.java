/*
 * A FreshFeedThreadManager subclass that passes the injector to its parent.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9R extends FreshFeedThreadManager {
    public H9R(Injector injector) {
        super(injector);
    }
}
