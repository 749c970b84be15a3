/*
 * Adds no behavior to APAProvider; the constructor passes injector and kind straight through to
 * it.
 */
package com.facebook.inject;

import app.selfupdate.Injector;

/**
 * An assisted provider shape handed to the objects it serves as their injector (see
 * {@link AssistedProvider}).
 */
public class APAProviderShape extends APAProvider {
    public APAProviderShape(Injector injector, int kind) {
        super(injector, kind);
    }
}
