/*
 * The constructor ignores its injector, and the static StoreInstance A04 starts out null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hmm {
    public static StoreInstance A04;

    public Hmm(Injector injector) {
    }
}
