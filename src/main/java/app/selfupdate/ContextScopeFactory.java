/*
 * Cache factory for ContextScope: each create call casts its argument to a Context and builds a
 * new ActivityScopeInjector for it.
 */
package app.selfupdate;

import android.content.Context;

public final class ContextScopeFactory implements ObjectFactory {
    public final ContextScope contextScope;

    public ContextScopeFactory(ContextScope contextScope) {
        this.contextScope = contextScope;
    }

    @Override
    public final Object create(Object obj) {
        Context context = (Context) obj;
        return new ActivityScopeInjector(this.contextScope.serviceLocator, context);
    }
}
