/*
 * Keeps the Injector it is given in a final field; static A00 wraps any Injector in a new G2s on
 * each call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G2s {
    private final Injector injector;

    public G2s(Injector injector) {
        this.injector = injector;
    }

    public static G2s A00(Injector injector) {
        return new G2s(injector);
    }
}
