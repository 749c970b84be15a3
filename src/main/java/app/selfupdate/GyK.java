/*
 * A NetworkInfoCollector built from an injector; the static A00 creates a new one on every call.
 */
package app.selfupdate;

/** What ServiceProvider builds for its id. */
public class GyK extends NetworkInfoCollector {
    public GyK(Injector injector) {
        super(injector);
    }

    public static GyK A00(Injector injector) {
        return new GyK(injector);
    }
}
