/*
 * Stores the injector; A00 is a static shortcut for the constructor and creates a new instance.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _8FH {
    private final Injector injector;

    public _8FH(Injector injector) {
        this.injector = injector;
    }

    public static _8FH A00(Injector injector) {
        return new _8FH(injector);
    }
}
