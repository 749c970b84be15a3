/*
 * Passes its injector to TrayMarkerAnnotator and adds nothing else.
 */
package app.selfupdate;

/** The TrayMarkerAnnotator that ServiceProvider builds under this name. */
public class Ftc extends TrayMarkerAnnotator {
    public Ftc(Injector injector) {
        super(injector);
    }
}
