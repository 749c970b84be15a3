/*
 * Keeps the given injector in a final field; static A01 only calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GQA {
    private final Injector injector;

    public GQA(Injector injector) {
        this.injector = injector;
    }

    public static GQA A01(Injector injector) {
        return new GQA(injector);
    }
}
