/*
 * Passes its injector to VideoStructuredLogger and exposes a mutable static A01 of its own type.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HLX extends VideoStructuredLogger {
    public static HLX A01;

    public HLX(Injector injector) {
        super(injector);
    }
}
