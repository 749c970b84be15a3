/*
 * PerfMarkerHelper subclass whose constructor only forwards its injector to the superclass.
 */
package app.selfupdate;

/** The PerfMarkerHelper that ServiceProvider builds under this name. */
public class GRC extends PerfMarkerHelper {
    public GRC(Injector injector) {
        super(injector);
    }
}
