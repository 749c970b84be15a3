/*
 * Has one static StoreInstance and is built from the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9V {
    public static StoreInstance A01;

    public H9V(Injector injector) {
    }
}
