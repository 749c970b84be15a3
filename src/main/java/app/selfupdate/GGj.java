/*
 * Its constructor takes GGn, GGk, _0AN, a QuickPerformanceLogger and an ExperimentGate, and stores
 * none of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GGj {
    public GGj(GGn gGn, GGk gGk, _0AN v0AN, com.facebook.quicklog.QuickPerformanceLogger quickPerformanceLogger, ExperimentGate experimentGate) {
    }
}
