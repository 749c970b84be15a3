/*
 * Carries no state; declares a static field of its own type and an Injector constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GQw {
    public static GQw A03;

    public GQw(Injector injector) {
    }
}
