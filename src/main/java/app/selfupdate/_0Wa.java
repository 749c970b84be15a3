/*
 * A00 wraps the given injector in a new instance every time; instances share no state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _0Wa {
    private final Injector injector;

    public _0Wa(Injector injector) {
        this.injector = injector;
    }

    public static _0Wa A00(Injector injector) {
        return new _0Wa(injector);
    }
}
