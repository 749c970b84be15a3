/*
 * Scope for context-bound instances: it records the context that is current on the thread stack
 * when it is built, and it wraps each provider in a ContextScopedProvider.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.inject.ContextScoped;

@ContextScoped
public final class ContextScope implements Scope {
    public final ServiceLocator serviceLocator;
    /**
     * Cache whose factory builds an ActivityScopeInjector for a context; InjectionState reads it
     * to push a context's injector.
     */
    public final ObjectCache cache = new ObjectCache(new ContextScopeFactory(this), 16);
    public final Context context;

    public ContextScope(ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
        this.context = serviceLocator.getInjectorThreadStack().getCurrentContext();
    }

    public final ThreadStack getThreadStack() {
        return this.serviceLocator.getInjectorThreadStack();
    }

    @Override
    public final InjectProvider scope(Key key, InjectProvider injectProvider) {
        return new ContextScopedProvider(this, injectProvider);
    }
}
