package app.selfupdate;

/** Holds injection scope state. */
public final class ExecutorHolder {

    public ScopeState executor;

    public ExecutorHolder(final Injector injector) {
        // Built with 1; ScheduledExecutorHolder uses 0.
        this.executor = new ScopeState(1, injector);
    }
}
