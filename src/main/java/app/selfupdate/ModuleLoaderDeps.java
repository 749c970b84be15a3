package app.selfupdate;

/** Services the bootstrap module loader uses (module config and error reporting). */
public final class ModuleLoaderDeps extends BootstrapResultHandler {
    public final ScopeState scopeState;

    public ModuleLoaderDeps(Injector injector) {
        super(new ScopeState(2, injector));
        this.scopeState = this.scope;
    }
}
