/*
 * getInstance passes -1 and the binding id to ServiceLocator.lookup and returns the result without
 * a cast.
 */
package app.selfupdate;

/**
 * Resolves a binding id for an injector, through the injector's service registry.
 */
public final class BindingResolver {
    private BindingResolver() {
    }

    public static Object getInstance(int bindingId, Injector injector) {
        return ServiceLocator.lookup(-1, bindingId, injector);
    }
}
