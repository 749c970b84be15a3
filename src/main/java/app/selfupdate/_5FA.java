/*
 * A00 gives a new instance on each call; each keeps only the injector it was built with.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _5FA {
    private final Injector injector;

    public _5FA(Injector injector) {
        this.injector = injector;
    }

    public static _5FA A00(Injector injector) {
        return new _5FA(injector);
    }
}
