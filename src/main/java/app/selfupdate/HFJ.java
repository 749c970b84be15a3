/*
 * Passes its injector straight to the RSocketClientHolder constructor and adds no members.
 */
package app.selfupdate;

/** The RSocketClientHolder that ServiceProvider builds under this name. */
public class HFJ extends RSocketClientHolder {
    public HFJ(Injector injector) {
        super(injector);
    }
}
