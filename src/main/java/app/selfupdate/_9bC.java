/*
 * A00 returns a new _0Am built from the injector, not a _9bC; instances only keep an injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _9bC {
    private final Injector injector;

    public _9bC(Injector injector) {
        this.injector = injector;
    }

    public static _0Am A00(Injector injector) {
        return new _0Am(injector);
    }
}
