/*
 * Keeps the given injector in a final field; static A00 only calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GSJ {
    private final Injector injector;

    public GSJ(Injector injector) {
        this.injector = injector;
    }

    public static GSJ A00(Injector injector) {
        return new GSJ(injector);
    }
}
