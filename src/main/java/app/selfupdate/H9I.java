/*
 * A LiveFeedLoadListener subclass that passes the injector to its parent.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9I extends LiveFeedLoadListener {
    public H9I(Injector injector) {
        super(injector);
    }
}
