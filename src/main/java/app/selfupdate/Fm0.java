/*
 * Offers a static A02 slot of its own type; the constructor keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fm0 {
    public static Fm0 A02;

    public Fm0(Injector injector) {
    }
}
