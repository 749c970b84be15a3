/*
 * Stores its injector privately; each A00 call builds a fresh instance, with nothing cached.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _0Ul {
    private final Injector injector;

    public _0Ul(Injector injector) {
        this.injector = injector;
    }

    public static _0Ul A00(Injector injector) {
        return new _0Ul(injector);
    }
}
