package app.selfupdate;

/**
 * The injector view that resolves bindings without entering any scope of its own: callers enter
 * the scope they need first.
 */
public abstract class ScopeUnawareInjector extends ServiceLocator implements ProviderLookup {
}
