/*
 * Keeps its Injector; here the factory is named A03, and each call builds a new instance.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class F8b {
    private final Injector injector;

    public F8b(Injector injector) {
        this.injector = injector;
    }

    public static F8b A03(Injector injector) {
        return new F8b(injector);
    }
}
