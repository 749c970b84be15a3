/*
 * Calls the no-argument FunnelDebugSink constructor; nothing is read from the injector.
 */
package app.selfupdate;

/** The FunnelDebugSink that ServiceProvider builds under this name. */
public class HLL extends FunnelDebugSink {
    public HLL(Injector injector) {
        super();
    }
}
