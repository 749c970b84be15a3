/*
 * Forwards every injector query to the wrapped ServiceLocator, so subclasses override only what
 * they change and inherit the rest from the delegate.
 */
package app.selfupdate;

/**
 * Injector that hands every injector question to the one it wraps; scope-aware injectors build on
 * it.
 */
public abstract class ScopeBase extends ServiceLocator {
    private final ServiceLocator delegate;

    public ScopeBase(ServiceLocator delegate) {
        this.delegate = delegate;
    }

    @Override
    public ServiceLocator getApplicationInjector() {
        return this.delegate.getApplicationInjector();
    }

    @Override
    public ThreadStack getInjectorThreadStack() {
        return this.delegate.getInjectorThreadStack();
    }

    @Override
    public ScopeAwareInjector getScopeAwareInjector() {
        return this.delegate.getScopeAwareInjector();
    }

    @Override
    public ScopeUnawareInjector getScopeUnawareInjector() {
        return this.delegate.getScopeUnawareInjector();
    }

    /**
     * Scope lookups also go to the delegate, so a wrapper shares its delegate's scopes.
     */
    @Override
    public Scope getScope(Class annotationType) {
        return this.delegate.getScope(annotationType);
    }
}
