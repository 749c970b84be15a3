/*
 * Its constructor takes an injector, scoped injector, EYT, crash reporter provider, EC2 and
 * experiment gate, and stores none.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HTt {
    public HTt(Injector injector, ScopedInjector scopedInjector, EYT eYT, CrashReporterProvider crashReporterProvider, EC2 eC2, ExperimentGate experimentGate) {
    }
}
