/*
 * Passes its injector straight to the ViewBinder constructor and adds no members of its own.
 */
package app.selfupdate;

/** The ViewBinder that ServiceProvider builds under this name. */
public class HHn extends ViewBinder {
    public HHn(Injector injector) {
        super(injector);
    }
}
