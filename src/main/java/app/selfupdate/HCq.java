/*
 * An OfflinePostLoader subclass that passes the injector to its parent.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HCq extends OfflinePostLoader {
    public HCq(Injector injector) {
        super(injector);
    }
}
