/*
 * Scope-aware injector bound to one Context: entering its scope pushes that context and this
 * injector onto the thread stack, and exitScope pops both again. getFactory builds a ScopeState on
 * its first call and picks a Factory binding by whether the context leads to an Activity or a
 * Service.
 */
package app.selfupdate;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

public final class ActivityScopeInjector extends AbstractScopedInjector implements ScopeAwareInjector, ProviderLookup {
    private final Context context;
    public ScopeState scopeState;
    public boolean initialized;

    public ActivityScopeInjector(ServiceLocator serviceLocator, Context context) {
        super(serviceLocator);
        this.initialized = false;
        this.context = context;
    }

    @Override
    public final Object enterScope() {
        ThreadStack threadStack = getInjectorThreadStack();
        Context context = getContext();
        threadStack.contexts.add(context);
        threadStack.injectors.add(this);
        return threadStack;
    }

    @Override
    public final void exitScope(Object obj) {
        ThreadStack threadStack = (ThreadStack) obj;
        threadStack.popInjector();
        threadStack.popContext();
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final Factory getFactory() {
        synchronized (this) {
            // The state is built once under the lock with a size of 0, so its instances array
            // stays null.
            if (!this.initialized) {
                ServiceLocator serviceLocator = ServiceLocator.get(getContext());
                this.scopeState = new ScopeState(0, serviceLocator);
            }
            this.initialized = true;
        }
        Activity activity = (Activity) ContextLookup.lookup(this.context, Activity.class);
        Service service = (Service) ContextLookup.lookup(this.context, Service.class);
        // One binding id is used when the context leads to an Activity or a Service, and the other
        // otherwise; the other is the id SingletonInjector always uses.
        return (Factory) ServiceLocator.getBoundInstance(activity != null || service != null ? 33661 : 33662, this.scopeState);
    }
}
