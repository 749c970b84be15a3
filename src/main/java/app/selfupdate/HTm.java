/*
 * Exposes a mutable static A05 of its own type; the constructor stores nothing from its injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HTm {
    public static HTm A05;

    public HTm(Injector injector) {
    }
}
