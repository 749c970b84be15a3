/*
 * Delegates to LazyProviders.create, so the returned object looks up the id only when its get is
 * called. Each create call returns a new wrapper.
 */
package common;

import app.selfupdate.Injector;

import shared.LazyProviders;

/**
 * The lazy and provider of a singleton service id for an injector; the injector keeps the one instance.
 */
public final class SingletonFactory {
    private SingletonFactory() {
    }

    public static LazyProviders create(int id, Injector injector) {
        return LazyProviders.create(id, injector);
    }
}
