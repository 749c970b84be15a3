/*
 * Base for hand-written providers whose scope is fixed to ServiceLocator.current() at
 * construction, so which injector a provider uses depends on when it is created. Subclasses only
 * implement get.
 */
package app.selfupdate;

/**
 * Provider written as a class: it is also an injector (the application's), so its get can pass
 * itself to the provider helpers.
 */
public abstract class AbstractAutoProvider<T> extends ScopeBase implements InjectProvider {
    protected AbstractAutoProvider() {
        super(ServiceLocator.current());
    }

    @Override
    public abstract T get();
}
