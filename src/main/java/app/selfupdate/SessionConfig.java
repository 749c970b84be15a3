/*
 * Immutable value holder for one session's settings: the constructor copies its six arguments into
 * public final fields in the order given, and nothing checks them, so a null id or any int value
 * is kept exactly as passed.
 */
package app.selfupdate;

/**
 * The settings of an AR engine render session: its id, flags and mode, and its debug settings.
 */
public final class SessionConfig {
    public final String sessionId;
    public final int sessionFlags;
    public final int sessionMode;
    public final int debugFlags;
    public final int debugLevel;
    public final int debugMask;

    public SessionConfig(String sessionId, int sessionFlags, int sessionMode, int debugFlags, int debugLevel, int debugMask) {
        this.sessionId = sessionId;
        this.sessionFlags = sessionFlags;
        this.sessionMode = sessionMode;
        this.debugFlags = debugFlags;
        this.debugLevel = debugLevel;
        this.debugMask = debugMask;
    }
}
