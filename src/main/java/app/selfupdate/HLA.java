/*
 * Passes its injector straight to the PinOrderAdapter constructor and adds no members of its own.
 */
package app.selfupdate;

/** The PinOrderAdapter that ServiceProvider builds under this name. */
public class HLA extends PinOrderAdapter {
    public HLA(Injector injector) {
        super(injector);
    }
}
