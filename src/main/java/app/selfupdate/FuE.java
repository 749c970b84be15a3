/*
 * Holds no state; the constructor ignores the injector it receives.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FuE {
    public FuE(Injector injector) {
    }
}
