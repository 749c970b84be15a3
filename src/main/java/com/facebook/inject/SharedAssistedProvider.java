/*
 * Only passes its injector and kind to AssistedProvider, so its behavior is that class's
 * delegation and registered builder.
 */
package com.facebook.inject;

import app.selfupdate.Injector;

/**
 * An assisted provider shared by the objects it serves, which use it as their injector (see
 * {@link AssistedProvider}).
 */
public class SharedAssistedProvider extends AssistedProvider {
    public SharedAssistedProvider(Injector injector, int kind) {
        super(injector, kind);
    }
}
