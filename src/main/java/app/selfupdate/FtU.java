/*
 * Holds a static StoreInstance slot; the constructor discards its injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FtU {
    public static StoreInstance A02;

    public FtU(Injector injector) {
    }
}
