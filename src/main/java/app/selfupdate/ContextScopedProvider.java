/*
 * Gives one instance per context. The first get for a context builds the instance through the
 * wrapped provider, with that context's injector scope entered, and later gets for the same
 * context return the stored instance.
 */
package app.selfupdate;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Provider of a context-scoped binding: one instance per current context, built inside that
 * context's injector.
 */
public final class ContextScopedProvider implements InjectProvider {
    private final ContextScope contextScope;
    private final InjectProvider provider;
    /**
     * Keys are held weakly, so an entry goes away once its context is no longer reachable
     * elsewhere.
     */
    private final Map instances = new WeakHashMap();

    public ContextScopedProvider(ContextScope contextScope, InjectProvider provider) {
        this.contextScope = contextScope;
        this.provider = provider;
    }

    @Override
    public final synchronized Object get() {
        Context context = this.contextScope.getThreadStack().getCurrentContext();
        if (context == null) {
            throw new ScopeException("Called context scoped provider outside of context scope");
        }
        Object instance = this.instances.get(context);
        // A provider that returns null is asked again on the next get, since a null value never
        // counts as stored.
        if (instance == null) {
            ScopeAwareInjector injector = (ScopeAwareInjector) this.contextScope.cache.get(context);
            Object token = injector.enterScope();
            try {
                instance = this.provider.get();
            } finally {
                injector.exitScope(token);
            }
            this.instances.put(context, instance);
        }
        return instance;
    }
}
