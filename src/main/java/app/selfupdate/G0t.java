/*
 * Passes its Injector unchanged to the VoyagerPerfTracker constructor and adds nothing.
 */
package app.selfupdate;

/** The VoyagerPerfTracker that ServiceProvider builds under this name. */
public class G0t extends VoyagerPerfTracker {
    public G0t(Injector injector) {
        super(injector);
    }
}
