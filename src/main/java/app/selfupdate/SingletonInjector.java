/*
 * Scope-aware injector of a SingletonScope: entering pushes the thread stack's base context and
 * this injector through the scope, exitScope pops both, and getContext gives the context the scope
 * recorded. getFactory builds its ScopeState once under the lock and then always fetches the same
 * Factory binding.
 */
package app.selfupdate;

import android.content.Context;

public final class SingletonInjector extends AbstractScopedInjector implements ScopeAwareInjector, ProviderLookup {
    public final SingletonScope singletonScope;
    public ScopeState scopeState;
    public boolean initialized;

    public SingletonInjector(ServiceLocator serviceLocator, SingletonScope singletonScope) {
        super(serviceLocator);
        this.initialized = false;
        this.singletonScope = singletonScope;
    }

    @Override
    public final Object enterScope() {
        return this.singletonScope.enterScope();
    }

    @Override
    public final void exitScope(Object obj) {
        ThreadStack threadStack = (ThreadStack) obj;
        threadStack.popContext();
        threadStack.popInjector();
    }

    @Override
    public final Context getContext() {
        return this.singletonScope.context;
    }

    @Override
    public final Factory getFactory() {
        synchronized (this) {
            if (!this.initialized) {
                // The state uses the locator of the scope's context and a size of 0, so it holds
                // no instances array.
                ServiceLocator serviceLocator = ServiceLocator.get(this.singletonScope.context);
                this.scopeState = new ScopeState(0, serviceLocator);
            }
            this.initialized = true;
        }
        return (Factory) ServiceLocator.getBoundInstance(33662, this.scopeState);
    }
}
