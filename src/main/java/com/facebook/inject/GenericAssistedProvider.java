/*
 * Adds nothing to AssistedProvider; what it builds is decided by the builder registered for its
 * kind.
 */
package com.facebook.inject;

import app.selfupdate.Injector;

/**
 * An assisted provider the news feed fetch method builds its query builders with.
 */
public class GenericAssistedProvider extends AssistedProvider {
    public GenericAssistedProvider(Injector injector, int kind) {
        super(injector, kind);
    }
}
