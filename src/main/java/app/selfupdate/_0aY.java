/*
 * A00 constructs a new instance around the injector; no instance is reused between calls.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _0aY {
    private final Injector injector;

    public _0aY(Injector injector) {
        this.injector = injector;
    }

    public static _0aY A00(Injector injector) {
        return new _0aY(injector);
    }
}
