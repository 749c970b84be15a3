/*
 * A WemConfigHolder subclass that hands the injector straight to its parent.
 */
package app.selfupdate;

/** The WemConfigHolder that ServiceProvider builds under this name. */
public class HCD extends WemConfigHolder {
    public HCD(Injector injector) {
        super(injector);
    }
}
