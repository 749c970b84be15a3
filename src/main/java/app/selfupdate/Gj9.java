/*
 * Keeps the given injector in a final field; static A00 only calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gj9 {
    private final Injector injector;

    public Gj9(Injector injector) {
        this.injector = injector;
    }

    public static Gj9 A00(Injector injector) {
        return new Gj9(injector);
    }
}
