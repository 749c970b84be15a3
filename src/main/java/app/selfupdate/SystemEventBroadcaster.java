/*
 * Keeps a scope built from the injector. The static recordBroadcast looks the crash reporter up
 * through that scope's injector on every call and writes the session id under one fixed key.
 */
package app.selfupdate;

/**
 * Tells the rest of the system about publish sessions (service 41014): the publisher's broadcasts
 * go out through the broadcast manager of its scope; the last session broadcast is noted in the
 * data that goes with later error reports.
 */
public class SystemEventBroadcaster {
    public final ScopeState scope;

    public SystemEventBroadcaster(Injector injector) {
        this.scope = new ScopeState(2, injector);
    }

    /**
     * Each call overwrites the same custom-data key, so only the most recent session id is kept.
     */
    public static void recordBroadcast(SystemEventBroadcaster broadcaster, String sessionId) {
        ((CrashReporter) ServiceLocator.lookup(-1, 9850, broadcaster.scope.scopeAwareInjector))
                .setCustomData("last_broadcast_publish_session", sessionId);
    }
}
