/*
 * Keeps a scope state built from the injector and reaches the crash reporter through it on each
 * call. trackRestart stores the restarted publish session's id under
 * "last_restarted_publish_session" in the custom data that goes with later crash reports.
 */
package X;

import app.selfupdate.CrashReporter;
import app.selfupdate.Injector;
import app.selfupdate.ScopeState;
import app.selfupdate.ServiceLocator;

/**
 * Broadcasts what happens to a composer's publish session to the app (service 41011); a restart is
 * also noted in the data that goes with later error reports.
 */
public class ComposerActivityBroadcaster {
    public final ScopeState scopeState;

    public ComposerActivityBroadcaster(Injector injector) {
        this.scopeState = new ScopeState(2, injector);
    }

    public static void trackRestart(ComposerActivityBroadcaster broadcaster, String sessionId) {
        ((CrashReporter) ServiceLocator.lookup(-1, 9850, broadcaster.scopeState.scopeAwareInjector))
                .setCustomData("last_restarted_publish_session", sessionId);
    }
}
