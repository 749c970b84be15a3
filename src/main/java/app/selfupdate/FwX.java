/*
 * Takes a BoundInjectorProvider rather than an injector, and keeps nothing from it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FwX {
    public static StoreInstance A01;

    public FwX(BoundInjectorProvider boundInjectorProvider) {
    }
}
