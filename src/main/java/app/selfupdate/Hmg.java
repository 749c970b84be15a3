/*
 * The constructor ignores its injector, and the static StoreInstance A03 starts out null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hmg {
    public static StoreInstance A03;

    public Hmg(Injector injector) {
    }
}
