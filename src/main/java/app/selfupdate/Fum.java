/*
 * Holds a static Fum field; the constructor keeps no state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fum {
    public static Fum A02;

    public Fum(Injector injector) {
    }
}
