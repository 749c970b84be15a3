/*
 * Keeps the given injector in a final field; static A00 only calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GSE {
    private final Injector injector;

    public GSE(Injector injector) {
        this.injector = injector;
    }

    public static GSE A00(Injector injector) {
        return new GSE(injector);
    }
}
