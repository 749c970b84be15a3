/*
 * The constructor takes three providers and keeps none of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class EYr {
    public EYr(BoundInjectorProvider boundInjectorProvider, EYs eYs, CrashReporterProvider crashReporterProvider) {
    }
}
