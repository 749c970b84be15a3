/*
 * The static A0A slot holds a StoreInstance, null until assigned; the constructor keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IBP {
    public static StoreInstance A0A;

    public IBP(Injector injector) {
    }
}
