/*
 * Passes its Injector unchanged to the TimeSpentTracker constructor and adds nothing.
 */
package app.selfupdate;

/** The TimeSpentTracker that ServiceProvider builds under this name. */
public class G2E extends TimeSpentTracker {
    public G2E(Injector injector) {
        super(injector);
    }
}
