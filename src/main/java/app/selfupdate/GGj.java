package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GGj {
    private final GGn gGn;
    private final GGk gGk;
    private final _0AN v0AN;
    private final com.facebook.quicklog.QuickPerformanceLogger quickPerformanceLogger;
    private final ExperimentGate experimentGate;

    public GGj(GGn gGn, GGk gGk, _0AN v0AN, com.facebook.quicklog.QuickPerformanceLogger quickPerformanceLogger, ExperimentGate experimentGate) {
        this.gGn = gGn;
        this.gGk = gGk;
        this.v0AN = v0AN;
        this.quickPerformanceLogger = quickPerformanceLogger;
        this.experimentGate = experimentGate;
    }
}
