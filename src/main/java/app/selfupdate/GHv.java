/*
 * Holds its Injector in a final field; static A02 returns a fresh GHv per call for the Injector
 * given.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GHv {
    private final Injector injector;

    public GHv(Injector injector) {
        this.injector = injector;
    }

    public static GHv A02(Injector injector) {
        return new GHv(injector);
    }
}
