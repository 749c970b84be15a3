package com.facebook.inject;

import app.selfupdate.Injector;

/**
 * An assisted provider handed to the objects it serves as their injector (see
 * {@link AssistedProvider}).
 */
public class APAProvider extends AssistedProvider {
    public APAProvider(Injector injector, int kind) {
        super(injector, kind);
    }
}
