/*
 * Keeps the given injector in a final field; its three static factories, A00, A01 and A03, all
 * behave the same, each returning a new instance, so nothing is shared between callers.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6b {
    private final Injector injector;

    public H6b(Injector injector) {
        this.injector = injector;
    }

    public static H6b A01(Injector injector) {
        return new H6b(injector);
    }

    public static H6b A00(Injector injector) {
        return new H6b(injector);
    }

    public static H6b A03(Injector injector) {
        return new H6b(injector);
    }
}
