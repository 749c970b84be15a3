/*
 * Keeps its Injector; its static A00 builds and returns an FE3, not an FDZ.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FDZ {
    private final Injector injector;

    public FDZ(Injector injector) {
        this.injector = injector;
    }

    public static FE3 A00(Injector injector) {
        return new FE3(injector);
    }
}
