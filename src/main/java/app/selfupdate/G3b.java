/*
 * Its constructor keeps nothing; static A02 holds a StoreInstance and is null by default.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G3b {
    public static StoreInstance A02;

    public G3b(Injector injector) {
    }
}
