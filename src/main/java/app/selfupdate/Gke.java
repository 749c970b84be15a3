/*
 * Carries no state; declares a static field of its own type and an Injector constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gke {
    public static Gke A01;

    public Gke(Injector injector) {
    }
}
