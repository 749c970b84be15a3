package app.selfupdate;

/** Services the bootstrap module loader uses (module config and error reporting). */
public final class ModuleLoaderDeps {
    public final ScopeState scopeState;

    public ModuleLoaderDeps(Injector injector) {
        this.scopeState = new ScopeState(2, injector);
    }
}
