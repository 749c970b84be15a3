/*
 * Passes its injector to TrayMarkerSession and adds nothing of its own.
 */
package app.selfupdate;

/** The TrayMarkerSession that ServiceProvider builds under this name. */
public class Ft5 extends TrayMarkerSession {
    public Ft5(Injector injector) {
        super(injector);
    }
}
