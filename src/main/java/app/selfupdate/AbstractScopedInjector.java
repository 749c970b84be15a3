/*
 * Wraps the scope-unaware injector of a ServiceLocator so that lookups run inside the subclass's
 * scope. getInstance calls enterScope, delegates, and calls exitScope with the returned token in a
 * finally block, so the scope is left even when resolution throws. Providers are handed out
 * wrapped, as ScopedProvider or MemoizedProvider, so their later get calls also re-enter this
 * scope.
 */
package app.selfupdate;

import android.content.Context;

public abstract class AbstractScopedInjector extends ScopeBase implements ScopeAwareInjector, ProviderLookup {
    public final ServiceLocator serviceLocator;

    public AbstractScopedInjector(ServiceLocator serviceLocator) {
        super(serviceLocator);
        this.serviceLocator = serviceLocator;
    }

    @Override
    public final InjectLazy getLazy(Key key, Context context) {
        InjectProvider provider = this.serviceLocator.getScopeUnawareInjector().getProvider(key, context);
        if (provider instanceof InjectLazy) {
            return (InjectLazy) provider;
        }
        return new MemoizedProvider(provider, this);
    }

    @Override
    public final Object getInstance(int i, Context context) {
        Object enterScope = enterScope();
        try {
            return this.serviceLocator.getScopeUnawareInjector().getInstance(i, context);
        } finally {
            exitScope(enterScope);
        }
    }

    @Override
    public final Object getInstance(Key key, Context context) {
        Object enterScope = enterScope();
        try {
            return this.serviceLocator.getScopeUnawareInjector().getInstance(key, context);
        } finally {
            exitScope(enterScope);
        }
    }

    @Override
    public final InjectProvider getProvider(Key key, Context context) {
        InjectProvider provider = this.serviceLocator.getScopeUnawareInjector().getProvider(key, context);
        return new ScopedProvider(this, provider);
    }
}
