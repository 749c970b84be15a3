/*
 * Passes the injector straight to the parent constructor, and keeps one static StoreInstance
 * shared by every instance.
 */
package app.selfupdate;

/** The ClientFeaturesProvider that ServiceProvider builds under this name. */
public class H0c extends ClientFeaturesProvider {
    public static StoreInstance A0G;

    public H0c(Injector injector) {
        super(injector);
    }
}
