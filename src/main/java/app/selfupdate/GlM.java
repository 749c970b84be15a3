/*
 * Keeps the given injector in a final field; static A04 only calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GlM {
    private final Injector injector;

    public GlM(Injector injector) {
        this.injector = injector;
    }

    public static GlM A04(Injector injector) {
        return new GlM(injector);
    }
}
