/*
 * Drops its Injector and uses ActivityLifecycleRegistry's no-argument constructor; static A04
 * starts null.
 */
package app.selfupdate;

/** The ActivityLifecycleRegistry that ServiceProvider builds under this name. */
public class GKm extends ActivityLifecycleRegistry {
    public static GKm A04;

    public GKm(Injector injector) {
        super();
    }
}
