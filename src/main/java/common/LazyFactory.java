/*
 * Passes the call to LazyProviders and returns its lazy for the given service id and injector.
 */
package common;

import app.selfupdate.Injector;

import shared.LazyProviders;

/**
 * The lazy of a service id for an injector.
 */
public final class LazyFactory {
    private LazyFactory() {
    }

    public static LazyInstance create(int id, Injector injector) {
        return LazyProviders.create(id, injector);
    }
}
