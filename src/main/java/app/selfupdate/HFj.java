/*
 * Exposes a mutable static A02 of its own type; the constructor stores nothing from its injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HFj {
    public static HFj A02;

    public HFj(Injector injector) {
    }
}
