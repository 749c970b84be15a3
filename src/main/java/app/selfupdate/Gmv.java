/*
 * Carries no state; declares a static field of its own type and an Injector constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gmv {
    public static Gmv A01;

    public Gmv(Injector injector) {
    }
}
