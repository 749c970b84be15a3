/*
 * Holds its injector; calling A00 twice yields two separate instances with the same injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _3ty {
    private final Injector injector;

    public _3ty(Injector injector) {
        this.injector = injector;
    }

    public static _3ty A00(Injector injector) {
        return new _3ty(injector);
    }
}
