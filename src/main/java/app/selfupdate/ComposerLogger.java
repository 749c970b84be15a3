/*
 * Holds a scope made from the injector, and builds named events through a static method.
 */
package app.selfupdate;

/**
 * Logs the composer's events: each is named, carries the composer session when there is one and
 * the source the composer was opened from.
 */
public final class ComposerLogger {
    public final ScopeState context;

    public ComposerLogger(Injector injector) {
        this.context = new ScopeState(1, injector);
    }

    public static LoggingEvent buildEvent(String name, String sessionId, ComposerEventSource source) {
        LoggingEvent event = new LoggingEvent(name);
        // A null session id leaves the key out of the event rather than writing null.
        if (sessionId != null) {
            event.putString("composer_session_id", sessionId);
        }
        // source must not be null, because its analytics name is added to every event.
        event.putString("composer_source", source.analyticsName);
        return event;
    }
}
