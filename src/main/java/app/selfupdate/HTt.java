package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HTt {
    private final Injector injector;
    private final ScopedInjector scopedInjector;
    private final EYT eYT;
    private final CrashReporterProvider crashReporterProvider;
    private final EC2 eC2;
    private final ExperimentGate experimentGate;

    public HTt(Injector injector, ScopedInjector scopedInjector, EYT eYT, CrashReporterProvider crashReporterProvider, EC2 eC2, ExperimentGate experimentGate) {
        this.injector = injector;
        this.scopedInjector = scopedInjector;
        this.eYT = eYT;
        this.crashReporterProvider = crashReporterProvider;
        this.eC2 = eC2;
        this.experimentGate = experimentGate;
    }
}
