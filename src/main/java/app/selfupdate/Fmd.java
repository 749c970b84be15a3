/*
 * Offers a static A02 slot of its own type; the constructor stores nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fmd {
    public static Fmd A02;

    public Fmd(Injector injector) {
    }
}
