/*
 * Offers a static StoreInstance slot A02; the constructor keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fpk {
    public static StoreInstance A02;

    public Fpk(Injector injector) {
    }
}
