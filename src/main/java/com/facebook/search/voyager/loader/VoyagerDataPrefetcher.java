/*
 * Holds the state scope built for the prefetcher and logs a release event carrying the given
 * reason and the current stopped flag; releasing only logs and changes no field.
 */
package com.facebook.search.voyager.loader;

import app.selfupdate.EventLogger;
import app.selfupdate.Injector;
import app.selfupdate.ScopeState;

/**
 * The Voyager data prefetcher (service 9747): stopped while no topic feed screen is open, and
 * released (logged with the reason and whether it was stopped) when a screen gives it up.
 */
public class VoyagerDataPrefetcher {
    public final ScopeState scopeState;
    public boolean stopped;

    public VoyagerDataPrefetcher(Injector injector) {
        this.scopeState = new ScopeState(8, injector);
    }

    public void release(String reason) {
        new EventLogger("voyager_prefetcher_release").putString("reason", reason).putBoolean("stopped", this.stopped).log();
    }
}
