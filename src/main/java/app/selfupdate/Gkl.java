/*
 * Carries no state; declares a static field of its own type and an Injector constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gkl {
    public static Gkl A04;

    public Gkl(Injector injector) {
    }
}
