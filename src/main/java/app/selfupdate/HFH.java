/*
 * Passes its injector straight to the HyperThriftClientHolder constructor and adds no members.
 */
package app.selfupdate;

/** The HyperThriftClientHolder that ServiceProvider builds under this name. */
public class HFH extends HyperThriftClientHolder {
    public HFH(Injector injector) {
        super(injector);
    }
}
