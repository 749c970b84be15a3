/*
 * Exposes a mutable static A01 of its own type; the constructor stores nothing from its injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HTU {
    public static HTU A01;

    public HTU(Injector injector) {
    }
}
