/*
 * Stores the injector in a final field, and A00 returns a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4Z {
    private final Injector injector;

    public H4Z(Injector injector) {
        this.injector = injector;
    }

    public static H4Z A00(Injector injector) {
        return new H4Z(injector);
    }
}
