/*
 * Passes its Injector straight to the NetworkMonitor constructor and adds nothing more.
 */
package app.selfupdate;

/** The NetworkMonitor that ServiceProvider builds under this name. */
public class FJp extends NetworkMonitor {
    public FJp(Injector injector) {
        super(injector);
    }
}
