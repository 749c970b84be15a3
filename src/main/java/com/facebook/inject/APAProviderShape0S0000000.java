/*
 * Exposes three typed entry points that all forward their arguments to the inherited create. In
 * each, T is picked by the caller's assignment, and nothing here checks it.
 */
package com.facebook.inject;

import app.selfupdate.Injector;

/**
 * An assisted provider (see {@link AssistedProvider}) with the builders its users call: a frame
 * tracker (whether it starts active), an error state and a rerank state from its config.
 */
public class APAProviderShape0S0000000 extends APAProvider {
    public APAProviderShape0S0000000(Injector injector, int kind) {
        super(injector, kind);
    }

    public <T> T A09(boolean active) {
        return create(active);
    }

    public <T> T createErrorState(Object state, boolean flag) {
        return create(state, flag);
    }

    public <T> T createRerankState(String config) {
        return create(config);
    }
}
