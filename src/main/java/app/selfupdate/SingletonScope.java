/*
 * Scope for singletons: it owns a single SingletonInjector and wraps providers in
 * SingletonProvider.
 */
package app.selfupdate;

import android.content.Context;

import javax.inject.Singleton;

@Singleton
public final class SingletonScope implements Scope {
    private final SingletonInjector singletonInjector;
    public final Context context;
    private final ServiceLocator serviceLocator;

    public SingletonScope(ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
        // The context is taken from the thread stack at construction.
        this.context = serviceLocator.getInjectorThreadStack().getCurrentContext();
        this.singletonInjector = new SingletonInjector(this.serviceLocator, this);
    }

    public final ThreadStack enterScope() {
        ThreadStack injectorThreadStack = this.serviceLocator.getInjectorThreadStack();
        // Pushes the stack's base context, not the recorded one, plus the singleton injector;
        // callers must pop both, as SingletonProvider and SingletonInjector do.
        injectorThreadStack.contexts.add(injectorThreadStack.baseContext);
        SingletonInjector singletonInjector = this.singletonInjector;
        injectorThreadStack.injectors.add(singletonInjector);
        return injectorThreadStack;
    }

    @Override
    public final InjectProvider scope(Key key, InjectProvider injectProvider) {
        return new SingletonProvider(this, injectProvider);
    }
}
