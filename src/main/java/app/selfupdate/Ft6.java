/*
 * Holds a static StoreInstance field; its constructor ignores the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Ft6 {
    public static StoreInstance A02;

    public Ft6(Injector injector) {
    }
}
