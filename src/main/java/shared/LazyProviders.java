/*
 * Stores an id and an injector and does the lookup on every get call. Nothing is cached, so
 * repeated calls return whatever the locator gives each time. It implements the lazy and provider
 * types of both the shared and common packages, so one object serves both packages' factories.
 */
package shared;

import app.selfupdate.ServiceLocator;

/**
 * Lazy and provider of one service id for an injector: get looks the service up through the
 * injector when it is asked for.
 */
public final class LazyProviders implements LazyInstance, InstanceProvider, common.LazyInstance,
        common.InstanceProvider {
    private final int id;
    private final InjectorLike injector;

    private LazyProviders(int id, InjectorLike injector) {
        this.id = id;
        this.injector = injector;
    }

    public static LazyProviders create(int id, InjectorLike injector) {
        return new LazyProviders(id, injector);
    }

    @Override
    public Object get() {
        return ServiceLocator.lookup(-1, this.id, this.injector);
    }
}
