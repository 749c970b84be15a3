/*
 * Stateless; its constructor ignores the injector, and Ft1 and Ft3 each take one.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Ft2 {
    public Ft2(Injector injector) {
    }
}
