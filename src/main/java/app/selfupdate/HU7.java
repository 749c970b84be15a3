package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HU7 {
    public static HU7 A04;

    public HU7(BoundInjectorProvider boundInjectorProvider, CrashReporterProvider crashReporterProvider, ECq eCq) {
    }
}
