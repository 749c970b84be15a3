/*
 * Keeps its injector, and its static A00 builds a new Dj6 from the given injector on each call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class CM1 {
    private final Injector injector;

    public CM1(Injector injector) {
        this.injector = injector;
    }

    public static Dj6 A00(Injector injector) {
        return new Dj6(injector);
    }
}
