package app.selfupdate;

import java.util.UUID;

/**
 * One session's identity and lifecycle facts: its id, and for a player session why it last played
 * and when it paused and was released.
 */
public class SessionInfo {
    private final String sessionId;
    public PlayReason playReason = PlayReason.UNKNOWN;
    public boolean missingSetting;
    public long pauseTimeMs = -1;
    public long releaseTimeMs = -1;

    public SessionInfo() {
        this(UUID.randomUUID().toString());
    }

    public SessionInfo(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setOffline(boolean offline) {
    }
}
