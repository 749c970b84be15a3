/*
 * Passes its injector straight to the VpvState constructor and adds no members of its own.
 */
package app.selfupdate;

/** The VpvState that ServiceProvider builds under this name. */
public class HFA extends VpvState {
    public HFA(Injector injector) {
        super(injector);
    }
}
