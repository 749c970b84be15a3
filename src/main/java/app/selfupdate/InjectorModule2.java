/*
 * Supplies the Factory of whichever scope-aware injector is on top of the thread stack, falling
 * back to the one from the context's ServiceLocator.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.inject.InjectorModule;

@InjectorModule
public final class InjectorModule2 extends AbstractInjectorModule {
    public static final Factory provideFactory(Injector injector) {
        return provideInjector(injector.getScopeUnawareInjector(), ContextProvider.getContext(injector));
    }

    public static Factory provideInjector(ServiceLocator serviceLocator, Context context) {
        ScopeAwareInjector currentInjector = serviceLocator.getInjectorThreadStack().getCurrentInjector();
        // getCurrentInjector returns null when no injector has been pushed.
        if (currentInjector == null) {
            currentInjector = ServiceLocator.get(context).getScopeAwareInjector();
        }
        return currentInjector.getFactory();
    }
}
