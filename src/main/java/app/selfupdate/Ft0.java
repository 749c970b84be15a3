/*
 * Holds a static Ft0 field; the constructor keeps no state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Ft0 {
    public static Ft0 A02;

    public Ft0(Injector injector) {
    }
}
