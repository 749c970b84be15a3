/*
 * Keeps its Injector in a final field; static A00 returns a new GAB per call for the Injector
 * passed.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GAB {
    private final Injector injector;

    public GAB(Injector injector) {
        this.injector = injector;
    }

    public static GAB A00(Injector injector) {
        return new GAB(injector);
    }
}
