/*
 * Builds one scope state over the injector when the module is created.
 */
package app.selfupdate;

/**
 * The injector scope from which the feed unit cache picks its impression policy.
 */
public final class RegistryModule {
    public final ScopeState scope;

    public RegistryModule(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }
}
