/*
 * Adds no behavior to AssistedProvider: construction passes the injector and kind through, and
 * registerKind decides what create builds.
 */
package com.facebook.inject;

import app.selfupdate.Injector;

/**
 * An assisted provider handed on to the objects a publish failure shows (service 25837; see
 * {@link AssistedProvider}).
 */
public class MergedAssistedProvider extends AssistedProvider {
    public MergedAssistedProvider(Injector injector, int kind) {
        super(injector, kind);
    }
}
