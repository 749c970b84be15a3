/*
 * Wraps a scope for looking up debug gates, built fresh per provider call.
 */
package app.selfupdate;

/**
 * Where the story viewer reads its debug gates from: a holder of the scope the gates are looked
 * up in, one per provider call.
 */
public final class ExperimentProvider2 {
    public final ScopeState serviceHolder;

    public ExperimentProvider2(Injector injector) {
        this.serviceHolder = new ScopeState(1, injector);
    }

    /**
     * Each provider call builds a new instance with its own ScopeState(1, injector), so nothing is
     * shared between calls.
     */
    public static InjectProvider provider(Injector injector) {
        return () -> new ExperimentProvider2(injector);
    }
}
