/*
 * Exposes a mutable static A02 of its own type; the constructor stores nothing from its injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HGX {
    public static HGX A02;

    public HGX(Injector injector) {
    }
}
