/*
 * Carries no state; has a static field of its own type and an Injector-and-Object constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GRk {
    public static GRk A04;

    public GRk(Injector injector, Object object) {
    }
}
