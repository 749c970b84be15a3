/*
 * Keeps its Injector; the static method A00 builds a new GGq on each call, while the static field
 * A00 is a separate fixed Object.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GGo {
    public static GGj A02;
    private final Injector injector;

    public GGo(Injector injector) {
        this.injector = injector;
    }

    public static GGq A00(Injector injector) {
        return new GGq(injector);
    }

    /** The lock ServiceProvider builds this service under. */
    public static final Object A00 = new Object();
}
