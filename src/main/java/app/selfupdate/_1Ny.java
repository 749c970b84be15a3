/*
 * Keeps the given injector in a private field; A00 returns a new wrapper on each call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _1Ny {
    private final Injector injector;

    public _1Ny(Injector injector) {
        this.injector = injector;
    }

    public static _1Ny A00(Injector injector) {
        return new _1Ny(injector);
    }
}
