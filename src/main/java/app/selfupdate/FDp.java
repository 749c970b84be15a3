package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FDp {
    private final Injector injector;
    private final android.content.Context context;
    private final FAg fAg;
    private final FDs fDs;
    private final FE3 fE3;
    private final FE8 fE8;
    private final AdapterRegistry adapterRegistry;
    private final CrashReporterProvider crashReporterProvider;
    private final ExperimentGate experimentGate;
    private final _0AN v0AN;

    public FDp(Injector injector, android.content.Context context, FAg fAg, FDs fDs, FE3 fE3, FE8 fE8, AdapterRegistry adapterRegistry, CrashReporterProvider crashReporterProvider, ExperimentGate experimentGate, _0AN v0AN) {
        this.injector = injector;
        this.context = context;
        this.fAg = fAg;
        this.fDs = fDs;
        this.fE3 = fE3;
        this.fE8 = fE8;
        this.adapterRegistry = adapterRegistry;
        this.crashReporterProvider = crashReporterProvider;
        this.experimentGate = experimentGate;
        this.v0AN = v0AN;
    }

    /** Read by ServiceProvider to initialise the class first. */
    public static final Object A0I = new Object();
}
