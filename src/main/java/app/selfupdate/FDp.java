/*
 * Takes a Context, several built services and gates at construction, and keeps none of them. A0I
 * is a plain Object created when the class is initialised.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FDp {
    public FDp(Injector injector, android.content.Context context, FAg fAg, FDs fDs, FE3 fE3, FE8 fE8, AdapterRegistry adapterRegistry, CrashReporterProvider crashReporterProvider, ExperimentGate experimentGate, _0AN v0AN) {
    }

    /** Read by ServiceProvider to initialise the class first. */
    public static final Object A0I = new Object();
}
