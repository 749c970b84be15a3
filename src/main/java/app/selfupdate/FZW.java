/*
 * Keeps its Injector; the static A00 builds a new instance each time it is called.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FZW {
    private final Injector injector;

    public FZW(Injector injector) {
        this.injector = injector;
    }

    public static FZW A00(Injector injector) {
        return new FZW(injector);
    }
}
