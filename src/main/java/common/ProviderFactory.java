/*
 * Returns an InstanceProvider for a service id by delegating to LazyProviders.create, so no lookup
 * happens until the provider's get is called.
 */
package common;

import app.selfupdate.Injector;

import shared.LazyProviders;

/**
 * The provider of a service id for an injector.
 */
public final class ProviderFactory {
    private ProviderFactory() {
    }

    public static InstanceProvider create(int id, Injector injector) {
        return LazyProviders.create(id, injector);
    }
}
