/*
 * Has one static StoreInstance and is built from the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8c {
    public static StoreInstance A06;

    public H8c(Injector injector) {
    }
}
