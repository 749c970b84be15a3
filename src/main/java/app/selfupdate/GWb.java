/*
 * Carries no state; declares a static field of its own type and an Injector constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GWb {
    public static GWb A02;

    public GWb(Injector injector) {
    }
}
