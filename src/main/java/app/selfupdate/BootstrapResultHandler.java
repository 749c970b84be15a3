/*
 * Abstract base that only stores the scope passed in by a subclass; BootstrapResultTransform casts
 * instances of it to ModuleLoaderDeps.
 */
package app.selfupdate;

/**
 * Where the bootstrap search results are handled (service 41782): the scope its result executor
 * and task scheduler are looked up in.
 */
public abstract class BootstrapResultHandler {
    public final ScopeState scope;

    protected BootstrapResultHandler(ScopeState scope) {
        this.scope = scope;
    }
}
