/*
 * A03 builds a new _0Ai from the injector; a _0pU instance keeps only its own injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _0pU {
    private final Injector injector;

    public _0pU(Injector injector) {
        this.injector = injector;
    }

    public static _0Ai A03(Injector injector) {
        return new _0Ai(injector);
    }
}
