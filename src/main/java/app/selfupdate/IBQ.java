/*
 * The static A04 slot holds a StoreInstance once assigned; instances keep nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IBQ {
    public static StoreInstance A04;

    public IBQ(Injector injector) {
    }
}
