/*
 * Carries no state; declares a static field of its own type and an Injector constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gkk {
    public static Gkk A01;

    public Gkk(Injector injector) {
    }
}
