/*
 * Its constructor keeps nothing; static A02 holds a StoreInstance and starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GM9 {
    public static StoreInstance A02;

    public GM9(Injector injector) {
    }
}
