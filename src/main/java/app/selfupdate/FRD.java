/*
 * Keeps its Injector, and gives two ways in: A00 builds an instance right away, while A01 defers
 * to a provider.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FRD {
    private final Injector injector;

    public FRD(Injector injector) {
        this.injector = injector;
    }

    public static FRD A00(Injector injector) {
        return new FRD(injector);
    }

    /** The lazy provider of this service (case 92). */
    public static InjectProvider A01(Injector injector) {
        // Returns what ScopedInjector.create gives for key 92 and the Injector, rather than an
        // instance of this class.
        return ScopedInjector.create(92, injector);
    }
}
