/*
 * Builds the base handler's scope from the injector and exposes it publicly.
 */
package app.selfupdate;

/**
 * Services the bootstrap module loader uses: module config and error reporting (slots 0, 1), the
 * bootstrap results' task scheduler (slot 2) and executor (slot 4).
 */
public final class ModuleLoaderDeps extends BootstrapResultHandler {
    public final ScopeState scopeState;

    public ModuleLoaderDeps(Injector injector) {
        super(new ScopeState(5, injector));
        // This is the same object as the inherited scope, not a copy.
        this.scopeState = this.scope;
    }
}
