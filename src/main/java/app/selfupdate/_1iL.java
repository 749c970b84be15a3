/*
 * A00 is a plain factory: each call yields a new instance holding the given injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _1iL {
    private final Injector injector;

    public _1iL(Injector injector) {
        this.injector = injector;
    }

    public static _1iL A00(Injector injector) {
        return new _1iL(injector);
    }
}
