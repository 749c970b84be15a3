/*
 * The constructor ignores its injector, and the static StoreInstance A02 starts out null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hmh {
    public static StoreInstance A02;

    public Hmh(Injector injector) {
    }
}
