/*
 * Has one static StoreInstance and is built from the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8j {
    public static StoreInstance A03;

    public H8j(Injector injector) {
    }
}
