/*
 * Its constructor takes an Injector, a ScheduledExecutorService, an ExperimentGate and an
 * APAProviderShape0S0000000, and retains none of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GAg {
    public GAg(Injector injector, java.util.concurrent.ScheduledExecutorService scheduledExecutorService, ExperimentGate experimentGate, com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000) {
    }
}
