/*
 * A NetworkStatusChecker subclass that passes the injector to its parent.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HBD extends NetworkStatusChecker {
    public HBD(Injector injector) {
        super(injector);
    }
}
