/*
 * A StoryCacheFactory subclass that hands the injector straight to its parent.
 */
package app.selfupdate;

/** The StoryCacheFactory that ServiceProvider builds under this name. */
public class HBS extends StoryCacheFactory {
    public HBS(Injector injector) {
        super(injector);
    }
}
