/*
 * Keeps the injector it is given; A00 is a static factory that returns a new instance on each
 * call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _0Ns {
    private final Injector injector;

    public _0Ns(Injector injector) {
        this.injector = injector;
    }

    public static _0Ns A00(Injector injector) {
        return new _0Ns(injector);
    }
}
