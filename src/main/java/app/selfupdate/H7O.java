/*
 * Keeps the injector in a final field, and A03 creates a new instance on each call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H7O {
    private final Injector injector;

    public H7O(Injector injector) {
        this.injector = injector;
    }

    public static H7O A03(Injector injector) {
        return new H7O(injector);
    }
}
