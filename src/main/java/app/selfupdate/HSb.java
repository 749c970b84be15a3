/*
 * Exposes a mutable static A0D of its own type; the constructor stores nothing from its injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HSb {
    public static HSb A0D;

    public HSb(Injector injector) {
    }
}
