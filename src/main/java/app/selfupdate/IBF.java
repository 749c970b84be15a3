/*
 * Keeps its injector. The static factory A00 does exactly what the constructor does.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IBF {
    private final Injector injector;

    public IBF(Injector injector) {
        this.injector = injector;
    }

    public static IBF A00(Injector injector) {
        return new IBF(injector);
    }
}
