/*
 * Forwards the injector to its parent and has one class-wide StoreInstance field.
 */
package app.selfupdate;

/** The PredictionThrottle that ServiceProvider builds under this name. */
public class H0j extends PredictionThrottle {
    public static StoreInstance A04;

    public H0j(Injector injector) {
        super(injector);
    }
}
