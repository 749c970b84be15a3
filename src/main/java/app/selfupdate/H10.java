/*
 * Keeps the injector it receives, and A01 creates a new instance each time it is called.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H10 {
    private final Injector injector;

    public H10(Injector injector) {
        this.injector = injector;
    }

    public static H10 A01(Injector injector) {
        return new H10(injector);
    }
}
