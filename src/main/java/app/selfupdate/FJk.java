/*
 * Keeps its Injector; the static A00 builds a new instance each time it is called.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJk {
    private final Injector injector;

    public FJk(Injector injector) {
        this.injector = injector;
    }

    public static FJk A00(Injector injector) {
        return new FJk(injector);
    }
}
