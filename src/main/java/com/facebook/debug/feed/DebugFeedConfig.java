/*
 * Answers whether the debug feed switch is on by asking the gatekeeper store from
 * ExperimentProvider for the DEBUG_FEED key; each isEnabled call reads the store again.
 */
package com.facebook.debug.feed;

import app.selfupdate.ExperimentProvider;
import app.selfupdate.GatekeeperStore;
import app.selfupdate.Injector;

/**
 * Whether the feed fetch reads the debug feed instead of the news feed (service 25014).
 */
public class DebugFeedConfig {
    static final long DEBUG_FEED = 907000184L;

    private final GatekeeperStore config;

    public DebugFeedConfig(Injector injector) {
        this.config = ExperimentProvider.get(injector);
    }

    public boolean isEnabled() {
        return config.getBoolean(DEBUG_FEED);
    }
}
