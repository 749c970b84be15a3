/*
 * Forwards its Injector to ConsecutiveFetchDetector; static A00 builds a new GG1 on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GG1 extends ConsecutiveFetchDetector {
    public GG1(Injector injector) {
        super(injector);
    }

    public static GG1 A00(Injector injector) {
        return new GG1(injector);
    }
}
