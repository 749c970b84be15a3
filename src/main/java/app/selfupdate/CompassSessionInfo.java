/*
 * Reads the session fields from the shared logger service each time they are asked for, instead of
 * copying them.
 */
package app.selfupdate;

/**
 * The compass session's entry point and id (service 10493), as the compass logger of the same
 * context (41438) holds them.
 */
public final class CompassSessionInfo {
    private final ScopeState scope;

    public CompassSessionInfo(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }

    private CompassNativeLogger logger() {
        // The logger is looked up through this object's scope on every call, so each read goes to
        // the currently registered logger.
        return (CompassNativeLogger) ServiceLocator.get(0, 41438, this.scope);
    }

    public String getEntryPoint() {
        CompassNativeLogger logger = logger();
        // The field is read while holding the logger's own monitor, so it matches what was written
        // under that same lock.
        synchronized (logger) {
            return logger.entryPoint;
        }
    }

    public String getSessionId() {
        CompassNativeLogger logger = logger();
        synchronized (logger) {
            return logger.sessionId;
        }
    }
}
