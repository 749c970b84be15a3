package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class EYr {
    private final BoundInjectorProvider boundInjectorProvider;
    private final EYs eYs;
    private final CrashReporterProvider crashReporterProvider;

    public EYr(BoundInjectorProvider boundInjectorProvider, EYs eYs, CrashReporterProvider crashReporterProvider) {
        this.boundInjectorProvider = boundInjectorProvider;
        this.eYs = eYs;
        this.crashReporterProvider = crashReporterProvider;
    }
}
