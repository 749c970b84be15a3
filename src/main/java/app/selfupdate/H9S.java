/*
 * Keeps the given injector in a final field, and A00 returns a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9S {
    private final Injector injector;

    public H9S(Injector injector) {
        this.injector = injector;
    }

    public static H9S A00(Injector injector) {
        return new H9S(injector);
    }
}
