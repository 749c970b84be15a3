/*
 * A WifiInfoCollector built from an injector; the static A02 holds a GyT.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyT extends WifiInfoCollector {
    public static GyT A02;

    public GyT(Injector injector) {
        super(injector);
    }
}
