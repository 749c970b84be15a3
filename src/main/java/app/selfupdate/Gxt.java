/*
 * Keeps its Injector, while its static A00 builds a Gy4 rather than a Gxt, a new one on each call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gxt {
    private final Injector injector;

    public Gxt(Injector injector) {
        this.injector = injector;
    }

    public static Gy4 A00(Injector injector) {
        return new Gy4(injector);
    }
}
