/*
 * A FeedConfigHolder subclass that hands the injector straight to its parent.
 */
package app.selfupdate;

/** The FeedConfigHolder that ServiceProvider builds under this name. */
public class H6Z extends FeedConfigHolder {
    public H6Z(Injector injector) {
        super(injector);
    }
}
