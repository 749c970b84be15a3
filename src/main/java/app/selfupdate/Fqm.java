/*
 * A static StoreInstance slot A02 plus a constructor that keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fqm {
    public static StoreInstance A02;

    public Fqm(Injector injector) {
    }
}
