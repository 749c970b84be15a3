/*
 * Keeps its Injector in a final field; static A01 builds a new G7c around any Injector on each
 * call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G7c {
    private final Injector injector;

    public G7c(Injector injector) {
        this.injector = injector;
    }

    public static G7c A01(Injector injector) {
        return new G7c(injector);
    }
}
