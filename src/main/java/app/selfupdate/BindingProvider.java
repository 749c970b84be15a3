/*
 * Provider that resolves a numbered binding through BindingResolver inside the scope of the
 * injector it was built with.
 */
package app.selfupdate;

public abstract class BindingProvider implements InjectProvider {
    private final Injector injector;
    private final ScopeAwareInjector scopeAwareInjector;

    public BindingProvider(Injector injector) {
        this.injector = injector;
        // The scope-aware injector is taken once here, while the scope-unaware one is fetched
        // again on each get.
        this.scopeAwareInjector = injector.getScopeAwareInjector();
    }

    @Override
    public final Object get() {
        ScopeUnawareInjector scopeUnawareInjector = this.injector.getScopeUnawareInjector();
        ScopeAwareInjector scopeAwareInjector = this.scopeAwareInjector;
        // Creation runs between enterScope and exitScope, with the exit in finally, so a failed
        // binding still pops the scope.
        Object enterScope = scopeAwareInjector.enterScope();
        try {
            Injector injector = scopeUnawareInjector;
            return createInstance(injector);
        } finally {
            scopeAwareInjector.exitScope(enterScope);
        }
    }

    private final Object createInstance(Injector injector) {
        if (!(this instanceof IdBindingProvider)) {
            ModuleBindingProvider provider = (ModuleBindingProvider) this;
            try {
                return BindingResolver.getInstance(provider.bindingId, injector);
            } catch (IllegalArgumentException e) {
                // Rethrows with the id in the message, keeping the cause; for id 42 the message is
                // "Invalid binding id 42".
                throw new IllegalArgumentException(String.format("Invalid binding id %d", Integer.valueOf(provider.bindingId)), e);
            }
        }
        IdBindingProvider provider = (IdBindingProvider) this;
        try {
            return BindingResolver.getInstance(provider.bindingId, injector);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(String.format("Invalid binding id %d", Integer.valueOf(provider.bindingId)), e);
        }
    }
}
