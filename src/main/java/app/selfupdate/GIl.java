/*
 * Drops its Injector and calls PerfLogSink's no-argument constructor; static A05 starts null.
 */
package app.selfupdate;

/** The PerfLogSink that ServiceProvider builds under this name. */
public class GIl extends PerfLogSink {
    public static GIl A05;

    public GIl(Injector injector) {
        super();
    }
}
