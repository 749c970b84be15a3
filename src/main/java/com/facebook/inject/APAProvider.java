/*
 * Lets an assisted provider stand where a ScopeStateHolder is expected. getApplicationInjector
 * narrows the parent's result by a cast, which throws if that injector is not a ScopeStateHolder.
 */
package com.facebook.inject;

import app.selfupdate.Injector;
import app.selfupdate.ScopeStateHolder;

/**
 * An assisted provider handed to the objects it serves as their injector (see
 * {@link AssistedProvider}); it is an injector under every name the code takes one by.
 */
public class APAProvider extends AssistedProvider implements ScopeStateHolder {
    public APAProvider(Injector injector, int kind) {
        super(injector, kind);
    }

    @Override
    public ScopeStateHolder getApplicationInjector() {
        return (ScopeStateHolder) super.getApplicationInjector();
    }
}
