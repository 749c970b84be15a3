/*
 * One private injector per instance; the static A00 never reuses an instance between calls.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _25w {
    private final Injector injector;

    public _25w(Injector injector) {
        this.injector = injector;
    }

    public static _25w A00(Injector injector) {
        return new _25w(injector);
    }
}
