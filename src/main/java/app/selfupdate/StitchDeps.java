/*
 * Wraps the given injector in a ScopeState built with 5, which is kept as the stitch's context.
 */
package app.selfupdate;

/**
 * What a video stitch looks its services up through: the scope of the injector it runs under.
 */
public final class StitchDeps {
    public final ScopeState context;

    public StitchDeps(Injector injector) {
        this.context = new ScopeState(5, injector);
    }
}
