/*
 * Keeps its Injector; the static A00 builds a new instance each time it is called.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FDs {
    private final Injector injector;

    public FDs(Injector injector) {
        this.injector = injector;
    }

    public static FDs A00(Injector injector) {
        return new FDs(injector);
    }
}
