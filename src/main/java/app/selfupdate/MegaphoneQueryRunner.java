package app.selfupdate;

/** Runs the megaphone queries, in its own scope. */
public final class MegaphoneQueryRunner {
    public final ScopeState scope;

    public MegaphoneQueryRunner(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }
}
