/*
 * Reads one boolean flag from an AppConfigStore each time shouldUseHyperThrift is called. This
 * class keeps no copy of the answer, so every call asks the store again.
 */
package com.facebook.livefeed;

import app.selfupdate.AppConfigStore;

/**
 * The live feed client's experiment settings: whether signals go as hyper-thrift payloads
 * rather than plain signals, the config value {@value #KEY} the app ships.
 */
public class LiveFeedClientQEStore {
    public static final String KEY = "live_feed_hyper_thrift";

    private final AppConfigStore config;

    public LiveFeedClientQEStore(AppConfigStore config) {
        this.config = config;
    }

    public boolean shouldUseHyperThrift() {
        return this.config.isEnabled(KEY);
    }
}
