/*
 * Wraps an injector; A00 creates another instance on each call rather than returning a shared one.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _0oZ {
    private final Injector injector;

    public _0oZ(Injector injector) {
        this.injector = injector;
    }

    public static _0oZ A00(Injector injector) {
        return new _0oZ(injector);
    }
}
