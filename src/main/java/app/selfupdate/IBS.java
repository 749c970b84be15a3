/*
 * A static StoreInstance slot A04, null until set, and a constructor that stores nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IBS {
    public static StoreInstance A04;

    public IBS(Injector injector) {
    }
}
