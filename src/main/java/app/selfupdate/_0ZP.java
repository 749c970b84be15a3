/*
 * Holds one injector per instance; A00 is equivalent to calling the constructor directly.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _0ZP {
    private final Injector injector;

    public _0ZP(Injector injector) {
        this.injector = injector;
    }

    public static _0ZP A00(Injector injector) {
        return new _0ZP(injector);
    }
}
