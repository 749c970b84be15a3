package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GAg {
    private final Injector injector;
    private final java.util.concurrent.ScheduledExecutorService scheduledExecutorService;
    private final ExperimentGate experimentGate;
    private final com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000;

    public GAg(Injector injector, java.util.concurrent.ScheduledExecutorService scheduledExecutorService, ExperimentGate experimentGate, com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000) {
        this.injector = injector;
        this.scheduledExecutorService = scheduledExecutorService;
        this.experimentGate = experimentGate;
        this.aPAProviderShape0S0000000 = aPAProviderShape0S0000000;
    }
}
