/*
 * Adds no behavior to APAProvider; it only gives the objects it serves a distinct provider type,
 * built from injector and kind.
 */
package com.facebook.inject;

import app.selfupdate.Injector;

/**
 * An assisted provider (see {@link AssistedProvider}) handed as the injector of the objects it
 * serves, such as a delights images loader.
 */
public class APAProviderShapeInjector extends APAProvider {
    public APAProviderShapeInjector(Injector injector, int kind) {
        super(injector, kind);
    }
}
