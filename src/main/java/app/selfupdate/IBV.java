/*
 * The static A02 slot holds a StoreInstance, null until assigned; the constructor keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IBV {
    public static StoreInstance A02;

    public IBV(Injector injector) {
    }
}
