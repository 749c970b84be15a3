/*
 * Keeps its injector, and its static A00 builds a new DtQ from the given injector rather than a
 * CJy.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class CJy {
    private final Injector injector;

    public CJy(Injector injector) {
        this.injector = injector;
    }

    public static DtQ A00(Injector injector) {
        return new DtQ(injector);
    }
}
