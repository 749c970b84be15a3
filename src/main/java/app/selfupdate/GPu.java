/*
 * Keeps its Injector in a final field; static A00 returns a new GPu on each call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GPu {
    private final Injector injector;

    public GPu(Injector injector) {
        this.injector = injector;
    }

    public static GPu A00(Injector injector) {
        return new GPu(injector);
    }
}
