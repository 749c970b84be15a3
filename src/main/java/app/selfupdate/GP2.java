/*
 * Pairs an int with an Injector, both final. The static factory of builds a new instance per call,
 * so equal arguments still yield distinct objects.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GP2 {
    private final int intValue;
    private final Injector injector;

    public GP2(int intValue, Injector injector) {
        this.intValue = intValue;
        this.injector = injector;
    }

    public static GP2 of(int intValue, Injector injector) {
        return new GP2(intValue, injector);
    }
}
