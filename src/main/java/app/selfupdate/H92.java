/*
 * An EdgeCacheStore subclass that hands the injector straight to its parent.
 */
package app.selfupdate;

/** The EdgeCacheStore that ServiceProvider builds under this name. */
public class H92 extends EdgeCacheStore {
    public H92(Injector injector) {
        super(injector);
    }
}
