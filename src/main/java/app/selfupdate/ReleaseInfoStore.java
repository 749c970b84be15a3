/*
 * Holds the experiment gate that SelfUpdateChecker checks before it reads per-module download
 * entries.
 */
package app.selfupdate;

public final class ReleaseInfoStore {
    public final ExperimentGate experiments;

    public ReleaseInfoStore(Injector injector) {
        this.experiments = ExperimentProvider.get(injector);
    }
}
