package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HU7 {
    public static HU7 A04;
    private final BoundInjectorProvider boundInjectorProvider;
    private final CrashReporterProvider crashReporterProvider;
    private final ECq eCq;

    public HU7(BoundInjectorProvider boundInjectorProvider, CrashReporterProvider crashReporterProvider, ECq eCq) {
        this.boundInjectorProvider = boundInjectorProvider;
        this.crashReporterProvider = crashReporterProvider;
        this.eCq = eCq;
    }
}
