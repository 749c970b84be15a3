/*
 * A PrefetchCoordinator subclass that passes the injector up, with one class-wide StoreInstance.
 */
package app.selfupdate;

/** The PrefetchCoordinator that ServiceProvider builds under this name. */
public class H9W extends PrefetchCoordinator {
    public static StoreInstance A03;

    public H9W(Injector injector) {
        super(injector);
    }
}
