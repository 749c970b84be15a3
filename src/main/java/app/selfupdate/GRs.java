/*
 * Carries no state; has a static field of its own type and an Injector-and-Object constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GRs {
    public static GRs A02;

    public GRs(Injector injector, Object object) {
    }
}
