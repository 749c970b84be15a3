/*
 * A LiveConfig subclass that uses the parent's no-argument constructor, with one static
 * StoreInstance.
 */
package app.selfupdate;

/** The LiveConfig that ServiceProvider builds under this name. */
public class H9U extends LiveConfig {
    public static StoreInstance A01;

    public H9U(Injector injector) {
        super();
    }
}
