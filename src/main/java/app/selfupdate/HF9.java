/*
 * Passes its injector straight to the VpvHelper constructor and adds no members of its own.
 */
package app.selfupdate;

/** The VpvHelper that ServiceProvider builds under this name. */
public class HF9 extends VpvHelper {
    public HF9(Injector injector) {
        super(injector);
    }
}
