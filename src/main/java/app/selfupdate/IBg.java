/*
 * The static A03 slot holds a StoreInstance once assigned; instances keep nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IBg {
    public static StoreInstance A03;

    public IBg(Injector injector) {
    }
}
