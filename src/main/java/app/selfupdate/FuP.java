/*
 * Holds a static StoreInstance field; the constructor ignores its injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FuP {
    public static StoreInstance A02;

    public FuP(Injector injector) {
    }
}
