/*
 * Stores its injector; the static A01 builds a fresh instance on every call and caches nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fnh {
    private final Injector injector;

    public Fnh(Injector injector) {
        this.injector = injector;
    }

    public static Fnh A01(Injector injector) {
        return new Fnh(injector);
    }
}
